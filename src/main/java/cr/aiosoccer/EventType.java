package cr.aiosoccer;

/**
 * Plain data holder for one row of GetAllEventTypes.
 */
public class EventType {
    public int eventTypeId;

    public String eventTypeName;

    public int flags;

    public String iconFile;

    public int status;
}
