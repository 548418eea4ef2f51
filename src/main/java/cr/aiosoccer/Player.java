/*
 * Holds one player's details in public mutable fields with no behavior, for other code to fill and
 * read.
 */
package cr.aiosoccer;

public class Player {
    public int autoId;

    public String club;

    public String country;

    public String description;

    public String dob;

    public int flags;

    public String iconFile;

    public String imageMetaFile;

    public String name;

    public String position;

    public String statistics;
}
