package cr.aiosoccer;

/**
 * Plain data holder for one event row shown by EventsActivity.
 */
public class Event {
    public int awayTeamMemberId;

    public String eventName;

    public int eventId;

    public int eventTypeId;

    public int flags;

    public int homeTeamMemberId;

    public String stage;

    public int status;
}
