// Stand-in for the app's SOAP web service, which can't be had here: a small working replacement
// on the JDK's HTTP server at 127.0.0.1:80. It answers every operation the app calls, SOAP 1.1 in
// and out, computing each answer from stubs/sportsservice.txt (see that file for its format);
// the update operations change that data in memory. Icons are served from stubs/icons.
package sportsservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

public class SportsService {
	public static final Path DATA_FILE = Paths.get("stubs", "sportsservice.txt");
	public static final Path ICONS = Paths.get("stubs", "icons");
	private static final String SOAP_NS = "http://schemas.xmlsoap.org/soap/envelope/";
	private static final List<String> KNOCKOUT_STAGES = Arrays.asList("PR16", "QF", "SF", "W3RD", "ZF");
	private static final int STATUS_FINISHED = 2;

	private static HttpServer server;
	private static final Map<String, List<String[]>> data = new LinkedHashMap<>();

	/** Starts the service once, on 127.0.0.1:80, and (re)loads its data from the given text. */
	public static synchronized void start(String dataText) throws IOException {
		load(dataText);
		if (server == null) {
			server = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
			server.createContext("/webservice/sportsservice.asmx", SportsService::handleSoap);
			server.createContext("/Medias/images/", SportsService::handleIcon);
			server.start();
		}
	}

	public static String defaultData() throws IOException {
		return new String(Files.readAllBytes(DATA_FILE), StandardCharsets.UTF_8);
	}

	private static synchronized void load(String dataText) {
		data.clear();
		for (String line : dataText.split("\n")) {
			if (line.trim().isEmpty() || line.startsWith("#")) continue;
			String[] fields = line.split("\\|", -1);
			data.computeIfAbsent(fields[0], k -> new ArrayList<>()).add(Arrays.copyOfRange(fields, 1, fields.length));
		}
	}

	private static List<String[]> rows(String kind) {
		return data.computeIfAbsent(kind, k -> new ArrayList<>());
	}

	// ---- HTTP ----

	private static void handleIcon(HttpExchange exchange) throws IOException {
		String path = exchange.getRequestURI().getPath();
		Path file = ICONS.resolve(path.substring(path.lastIndexOf('/') + 1));
		if (Files.isRegularFile(file)) {
			send(exchange, 200, "image/png", Files.readAllBytes(file));
		} else {
			send(exchange, 404, "text/plain", "Not found".getBytes(StandardCharsets.UTF_8));
		}
	}

	private static void handleSoap(HttpExchange exchange) throws IOException {
		byte[] body = exchange.getRequestBody().readAllBytes();
		String reply;
		int status = 200;
		try {
			Element operation = operationOf(body);
			Map<String, String> params = new LinkedHashMap<>();
			for (Node n = operation.getFirstChild(); n != null; n = n.getNextSibling()) {
				if (n instanceof Element) params.put(n.getLocalName(), n.getTextContent());
			}
			String name = operation.getLocalName();
			String result;
			synchronized (SportsService.class) {
				result = answer(name, params);
			}
			reply = envelope("<" + name + "Response xmlns=\"" + operation.getNamespaceURI() + "\"><" + name + "Result>"
					+ result + "</" + name + "Result></" + name + "Response>");
		} catch (SoapFault fault) {
			status = 500;
			reply = fault(fault.code, fault.getMessage());
		} catch (RuntimeException e) {
			status = 500;
			reply = fault("Server", String.valueOf(e));
		}
		send(exchange, status, "text/xml; charset=utf-8", reply.getBytes(StandardCharsets.UTF_8));
	}

	private static String fault(String code, String message) {
		return envelope("<soap:Fault><faultcode>soap:" + code + "</faultcode><faultstring>" + escape(message) + "</faultstring></soap:Fault>");
	}

	private static Element operationOf(byte[] body) throws SoapFault {
		Document document;
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setNamespaceAware(true);
			document = factory.newDocumentBuilder().parse(new java.io.ByteArrayInputStream(body));
		} catch (Exception e) {
			throw new SoapFault("Client", "Request is not well-formed XML");
		}
		Element envelope = document.getDocumentElement();
		Element soapBody = envelope.getLocalName().equals("Envelope") && SOAP_NS.equals(envelope.getNamespaceURI())
				? firstElement(envelope) : null;
		Element operation = soapBody != null && soapBody.getLocalName().equals("Body") ? firstElement(soapBody) : null;
		if (operation == null) throw new SoapFault("Client", "Request is not a SOAP 1.1 envelope with a body");
		return operation;
	}

	private static Element firstElement(Node parent) {
		for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
			if (n instanceof Element) return (Element) n;
		}
		return null;
	}

	private static String envelope(String content) {
		return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_NS
				+ "\" xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
				+ "<soap:Body>" + content + "</soap:Body></soap:Envelope>";
	}

	private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
		exchange.getResponseHeaders().set("Content-Type", type);
		exchange.sendResponseHeaders(status, bytes.length);
		try (OutputStream out = exchange.getResponseBody()) {
			out.write(bytes);
		}
	}

	static class SoapFault extends Exception {
		final String code;

		SoapFault(String code, String message) {
			super(message);
			this.code = code;
		}
	}

	// ---- operations ----

	private static String answer(String operation, Map<String, String> p) throws SoapFault {
		switch (operation) {
		case "GetAppVersion":
			return records("App", rows("app").stream().filter(a -> a[1].equalsIgnoreCase(p.get("sAppName"))).collect(Collectors.toList()),
					"AppId", "AppName", "Version", "Status", "ReleaseDate", "DataVersion", "AdsTimeInterval", "InactiveMessage", "DownloadLink");
		case "GetAllEventTypes":
			return records("EventType", rows("eventtype"), "EventTypeId", "EventTypeName", "Status", "Flags", "IconFile");
		case "GetMatchBetOddsByEventId":
			return oddsRows(events(p, e -> status(e) < 1 && e[E_ODD_STATUS].equals("1")));
		case "GetMatchBetOddsInternal":
			return oddsRows(events(p, e -> status(e) < 1));
		case "GetEventResults":
		case "GetEventResultsInternal":
			return oddsRows(events(p, e -> status(e) >= 1));
		case "GetPastEvents":
			// the finished World Cup events: PastFragment opens them with the World Cup's event type
			return oddsRows(events(Map.of("sEventTypeId", "2"), e -> status(e) == STATUS_FINISHED));
		case "GetEventsById":
			return eventRows(events(p, e -> e[E_ID].equals(p.get("sEventId"))));
		case "GetEventsByStage":
			return eventRows(events(p, e -> e[E_STAGE].equalsIgnoreCase(p.get("sStage"))));
		case "GetEventsByTeamMember":
			return eventRows(events(p, e -> e[E_HOME].equals(p.get("sTeamMemberId")) || e[E_AWAY].equals(p.get("sTeamMemberId"))));
		case "GetStagesByEventTypeId":
			return stages(p.get("sEventTypeId"));
		case "GetTeamMembersByEventId":
		case "GetTeamMembersInternal":
			return standings(p.get("sEventTypeId"), p.get("sGroup"));
		case "GetTopScorers2":
			return topScorers(p);
		case "GetGoalDetails2":
			return goalDetails(p);
		case "GetWCStarPlayers":
			return records("StarPlayer", rows("star").stream().filter(s -> "*".equals(p.get("sCountry")) || s[2].equalsIgnoreCase(p.get("sCountry")))
					.collect(Collectors.toList()), "AutoId", "Name", "Country", "Club", "Position", "DOB", "Flags", "IconFile",
					"ImageMetaFile", "Statistics", "Description");
		case "UpdateOdd":
			return updateOdd(p.get("sSelectionId"), p.get("sNewOdd"));
		case "UpdateEvent":
			return updateEvent(p.get("sEventId"), new int[] {E_HOME_SCORE, E_AWAY_SCORE, E_STATUS, E_FLAGS},
					p.get("sHomeTeamScore"), p.get("sAwayTeamScore"), p.get("sStatus"), p.get("sFlags"));
		case "UpdateEvent2":
			return updateEvent(p.get("sEventId"), new int[] {E_HOME, E_AWAY}, p.get("sHomeTeamMemberId"), p.get("sAwayTeamMemberId"));
		case "UpdateOddStatusByEventID":
			return updateEvent(p.get("sEventId"), new int[] {E_ODD_STATUS}, p.get("sStatus"));
		case "InsertEventInfo":
			return insertEventInfo(p);
		case "UpdateTeamMemberSequence":
			return updateTeamMemberSequence(p.get("sTeamMemberId"), p.get("sSequence"));
		default:
			throw new SoapFault("Client", "Unknown operation " + operation);
		}
	}

	// event: id|eventTypeId|stage|home|away|utcDT|venue|status|homeScore|awayScore|flags|oddStatus|homeSel|homeOdd|drawSel|drawOdd|awaySel|awayOdd
	private static final int E_ID = 0, E_TYPE = 1, E_STAGE = 2, E_HOME = 3, E_AWAY = 4, E_DT = 5, E_VENUE = 6, E_STATUS = 7,
			E_HOME_SCORE = 8, E_AWAY_SCORE = 9, E_FLAGS = 10, E_ODD_STATUS = 11, E_HOME_SEL = 12;
	// team: eventTypeId|teamMemberId|teamId|name|group|sequence
	private static final int T_TYPE = 0, T_ID = 1, T_TEAM = 2, T_NAME = 3, T_GROUP = 4, T_SEQ = 5;
	// goal: eventId|teamMemberId|flags|player|time|scoreLine
	private static final int G_EVENT = 0, G_TEAM = 1, G_FLAGS = 2, G_PLAYER = 3, G_TIME = 4, G_SCORE = 5;

	private static int status(String[] event) {
		return Integer.parseInt(event[E_STATUS]);
	}

	/** Events of the request's event type (all types for "*" or none given) that pass the filter, by date. */
	private static List<String[]> events(Map<String, String> p, Predicate<String[]> filter) {
		String type = p.getOrDefault("sEventTypeId", "*");
		return rows("event").stream().filter(e -> type.equals("*") || e[E_TYPE].equals(type)).filter(filter)
				.sorted(Comparator.comparing((String[] e) -> e[E_DT]).thenComparing(e -> Integer.parseInt(e[E_ID])))
				.collect(Collectors.toList());
	}

	private static String[] team(String teamMemberId) {
		return rows("team").stream().filter(t -> t[T_ID].equals(teamMemberId)).findFirst().orElse(null);
	}

	private static String teamName(String teamMemberId) {
		String[] team = team(teamMemberId);
		return team == null ? "TBD" : team[T_NAME];
	}

	private static String eventName(String[] e) {
		return teamName(e[E_HOME]) + " vs " + teamName(e[E_AWAY]);
	}

	private static String[] event(String eventId) {
		return rows("event").stream().filter(e -> e[E_ID].equals(eventId)).findFirst().orElse(null);
	}

	/** Rows of the odds lists (upcoming, results, past events). */
	private static String oddsRows(List<String[]> events) {
		StringBuilder out = new StringBuilder();
		for (String[] e : events) {
			out.append(record("Event", new String[] {"EventId", "EventName", "EventDT", "Stage", "HomeTeamMemberId", "AwayTeamMemberId",
					"HomeWinSelectionId", "HomeWinOdd", "DrawSelectionId", "DrawOdd", "AwayWinSelectionId", "AwayWinOdd",
					"HomeTeamScore", "AwayTeamScore", "Flags"},
					e[E_ID], eventName(e), e[E_DT], e[E_STAGE], e[E_HOME], e[E_AWAY], e[E_HOME_SEL], e[E_HOME_SEL + 1], e[E_HOME_SEL + 2],
					e[E_HOME_SEL + 3], e[E_HOME_SEL + 4], e[E_HOME_SEL + 5], e[E_HOME_SCORE], e[E_AWAY_SCORE], e[E_FLAGS]));
		}
		return out.toString();
	}

	/** Rows of the match details screen. */
	private static String eventRows(List<String[]> events) {
		StringBuilder out = new StringBuilder();
		for (String[] e : events) {
			String typeName = rows("eventtype").stream().filter(t -> t[0].equals(e[E_TYPE])).map(t -> t[1]).findFirst().orElse("-");
			out.append(record("Event", new String[] {"EventId", "EventTypeId", "EventName", "EventTypeName", "Venue", "Stage",
					"HomeTeamMemberId", "AwayTeamMemberId", "HomeTeamScore", "AwayTeamScore", "HomeTeamName", "AwayTeamName", "Status",
					"EventDT", "OddStatus", "Flags"},
					e[E_ID], e[E_TYPE], eventName(e), typeName, e[E_VENUE], e[E_STAGE], e[E_HOME], e[E_AWAY], e[E_HOME_SCORE],
					e[E_AWAY_SCORE], teamName(e[E_HOME]), teamName(e[E_AWAY]), e[E_STATUS], e[E_DT], e[E_ODD_STATUS], e[E_FLAGS]));
		}
		return out.toString();
	}

	/** The stages that the event type's events are played in, in the order they are first played. */
	private static String stages(String eventTypeId) {
		Map<String, Integer> counts = new LinkedHashMap<>();
		for (String[] e : events(Map.of("sEventTypeId", eventTypeId), e -> true)) {
			counts.merge(e[E_STAGE], 1, Integer::sum);
		}
		StringBuilder out = new StringBuilder();
		counts.forEach((stage, n) -> out.append(record("Stage", new String[] {"Stage", "EventCount"}, stage, String.valueOf(n))));
		return out.toString();
	}

	/** Goals of a score such as "2" or "1(4)" (the part in brackets is the penalty shootout). */
	private static int goals(String score) {
		int bracket = score.indexOf('(');
		return Integer.parseInt((bracket < 0 ? score : score.substring(0, bracket)).trim());
	}

	/** Standings from the finished non-knockout events, in the order of the admin's sequence within each group. */
	private static String standings(String eventTypeId, String group) {
		StringBuilder out = new StringBuilder();
		List<String[]> teams = rows("team").stream().filter(t -> t[T_TYPE].equals(eventTypeId))
				.filter(t -> group == null || group.equals("*") || t[T_GROUP].equalsIgnoreCase(group))
				.sorted(Comparator.comparing((String[] t) -> t[T_GROUP]).thenComparing(t -> Integer.parseInt(t[T_SEQ])))
				.collect(Collectors.toList());
		List<String[]> played = events(Map.of("sEventTypeId", eventTypeId),
				e -> status(e) == STATUS_FINISHED && !KNOCKOUT_STAGES.contains(e[E_STAGE].toUpperCase()));
		for (String[] t : teams) {
			int mp = 0, w = 0, d = 0, l = 0, gf = 0, ga = 0;
			for (String[] e : played) {
				boolean home = e[E_HOME].equals(t[T_ID]);
				if (!home && !e[E_AWAY].equals(t[T_ID])) continue;
				int own = goals(e[home ? E_HOME_SCORE : E_AWAY_SCORE]), other = goals(e[home ? E_AWAY_SCORE : E_HOME_SCORE]);
				mp++;
				gf += own;
				ga += other;
				if (own > other) w++;
				else if (own == other) d++;
				else l++;
			}
			out.append(record("TeamMember", new String[] {"TeamMemberId", "TeamId", "TeamMemberName", "Group", "Sequence", "MP", "W", "D",
					"L", "GF", "GA", "GD", "Pts"}, t[T_ID], t[T_TEAM], t[T_NAME], t[T_GROUP], t[T_SEQ], String.valueOf(mp), String.valueOf(w),
					String.valueOf(d), String.valueOf(l), String.valueOf(gf), String.valueOf(ga), String.valueOf(gf - ga),
					String.valueOf(3 * w + d)));
		}
		return out.toString();
	}

	/** Goal records of the event type, own goals included; sEventId "*" takes every event. */
	private static List<String[]> goalsOf(String eventTypeId, String eventId) {
		return rows("goal").stream().filter(g -> {
			String[] e = event(g[G_EVENT]);
			return e != null && e[E_TYPE].equals(eventTypeId) && ("*".equals(eventId) || g[G_EVENT].equals(eventId));
		}).collect(Collectors.toList());
	}

	/** A goal is an own goal when the side it counts for (flags bit 0: home) is not the scorer's team. */
	private static boolean ownGoal(String[] goal) {
		boolean forHome = (Integer.parseInt(goal[G_FLAGS]) & 1) != 0;
		return forHome != event(goal[G_EVENT])[E_HOME].equals(goal[G_TEAM]);
	}

	private static String topScorers(Map<String, String> p) {
		Map<String, int[]> goalsByPlayer = new TreeMap<>();
		Map<String, String> teamOf = new LinkedHashMap<>();
		if ("GOAL".equalsIgnoreCase(p.get("sType"))) {
			for (String[] g : goalsOf(p.get("sEventTypeId"), p.get("sEventId"))) {
				if (ownGoal(g)) continue;
				goalsByPlayer.computeIfAbsent(g[G_PLAYER], k -> new int[1])[0]++;
				teamOf.put(g[G_PLAYER], g[G_TEAM]);
			}
		}
		StringBuilder out = new StringBuilder();
		goalsByPlayer.entrySet().stream().sorted((a, b) -> b.getValue()[0] - a.getValue()[0]).forEach(entry ->
				out.append(record("EventInfo", new String[] {"EventTypeId", "TeamMemberId", "TeamMemberName", "Type", "Goals", "PlayerName"},
						p.get("sEventTypeId"), teamOf.get(entry.getKey()), teamName(teamOf.get(entry.getKey())), "GOAL",
						String.valueOf(entry.getValue()[0]), entry.getKey())));
		return out.toString();
	}

	private static String goalDetails(Map<String, String> p) throws SoapFault {
		String by = p.get("sQueryBy");
		// the app doubles each quote of a player name, as for a SQL literal
		String value = p.get("sQueryValue").replace("''", "'");
		Predicate<String[]> filter;
		if ("EVENT_ID".equalsIgnoreCase(by)) filter = g -> g[G_EVENT].equals(value);
		else if ("PLAYER_NAME".equalsIgnoreCase(by)) filter = g -> g[G_PLAYER].equalsIgnoreCase(value);
		else throw new SoapFault("Client", "Unknown sQueryBy " + by);
		StringBuilder out = new StringBuilder();
		goalsOf(p.get("sEventTypeId"), "*").stream().filter(filter)
				.sorted(Comparator.comparing((String[] g) -> event(g[G_EVENT])[E_DT]).thenComparing(g -> minute(g[G_TIME])))
				.forEach(g -> {
					String[] e = event(g[G_EVENT]);
					out.append(record("GoalDetail", new String[] {"EventId", "TeamMemberId", "EventName", "Stage", "EventDT", "Type", "Flags",
							"PlayerName", "Time", "ScoreLine"}, g[G_EVENT], g[G_TEAM], eventName(e), e[E_STAGE], e[E_DT], "GOAL",
							g[G_FLAGS], g[G_PLAYER], g[G_TIME], g[G_SCORE]));
				});
		return out.toString();
	}

	/** "45+2" counts as 45.02, so added time sorts after the minute it is added to. */
	private static double minute(String time) {
		String[] parts = time.replaceAll("[^0-9+]", "").split("\\+");
		return parts[0].isEmpty() ? 0 : Integer.parseInt(parts[0]) + (parts.length > 1 ? Integer.parseInt(parts[1]) / 100.0 : 0);
	}

	private static String updateOdd(String selectionId, String newOdd) {
		for (String[] e : rows("event")) {
			for (int i = E_HOME_SEL; i < E_HOME_SEL + 6; i += 2) {
				if (e[i].equals(selectionId)) {
					try {
						Double.parseDouble(newOdd);
					} catch (NumberFormatException ex) {
						return "Odd not updated: " + escape(newOdd) + " is not a number";
					}
					e[i + 1] = newOdd;
					return "Odd of selection " + selectionId + " updated to " + newOdd;
				}
			}
		}
		return "Odd not updated: no selection " + escape(selectionId);
	}

	private static String updateEvent(String eventId, int[] columns, String... values) {
		String[] e = event(eventId);
		if (e == null) return "Event not updated: no event " + escape(eventId);
		for (int i = 0; i < columns.length; i++) {
			try {
				// scores may carry the shootout in brackets; every other column is a whole number
				if (columns[i] == E_HOME_SCORE || columns[i] == E_AWAY_SCORE) goals(values[i]);
				else Integer.parseInt(values[i].trim());
			} catch (RuntimeException ex) {
				return "Event not updated: " + escape(values[i]) + " is not valid";
			}
		}
		for (int i = 0; i < columns.length; i++) {
			e[columns[i]] = values[i].trim();
		}
		return "Event " + eventId + " updated";
	}

	private static String insertEventInfo(Map<String, String> p) {
		String[] e = event(p.get("sEventId"));
		if (e == null) return "Event info not inserted: no event " + escape(p.get("sEventId"));
		if (!"GOAL".equalsIgnoreCase(p.get("sType"))) return "Event info not inserted: unknown type " + escape(p.get("sType"));
		String player = p.get("sValue1"), time = p.get("sValue2");
		if (player == null || player.isEmpty() || time == null || time.isEmpty()) return "Event info not inserted: player and time are needed";
		String score = p.get("sValue3");
		rows("goal").add(new String[] {e[E_ID], p.get("sTeamMemberId"), p.get("sFlags"), player, time,
				score == null || score.isEmpty() || score.equals("()") ? "-" : score});
		return "Goal of " + escape(player) + " inserted for event " + e[E_ID];
	}

	private static String updateTeamMemberSequence(String teamMemberId, String sequence) {
		String[] team = team(teamMemberId);
		if (team == null) return "Sequence not updated: no team member " + escape(teamMemberId);
		try {
			team[T_SEQ] = String.valueOf(Integer.parseInt(sequence.trim()));
		} catch (NumberFormatException ex) {
			return "Sequence not updated: " + escape(sequence) + " is not a number";
		}
		return "Sequence of " + escape(team[T_NAME]) + " updated to " + team[T_SEQ];
	}

	// ---- XML ----

	private static String records(String tag, List<String[]> rows, String... names) {
		StringBuilder out = new StringBuilder();
		for (String[] row : rows) out.append(record(tag, names, row));
		return out.toString();
	}

	/** One row element; the app's parser turns every text into a column, so no value may be empty. */
	private static String record(String tag, String[] names, String... values) {
		StringBuilder out = new StringBuilder("<" + tag + ">");
		for (int i = 0; i < names.length; i++) {
			out.append('<').append(names[i]).append('>').append(escape(values[i])).append("</").append(names[i]).append('>');
		}
		return out.append("</").append(tag).append('>').toString();
	}

	private static String escape(String text) {
		return text == null ? "" : text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
