package app.search;

import app.image.ConnectionManager;

/**
 * Plain value holder. Type comes from the constructor's owner argument and decides highlighting.
 */
public class ResultItem {
    private String iconName;
    private String subtitle;
    private String title;
    private int type;

    public ResultItem(String icon, String subtitle, String title, int owner) {
        this.iconName = icon;
        this.subtitle = subtitle;
        this.title = title;
        this.type = owner;
    }

    public String getIconName() {
        return iconName;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * True only when type equals ConnectionManager.clientSeat.
     */
    public boolean isHighlighted() {
        return type == ConnectionManager.clientSeat;
    }

    public int getType() {
        return type;
    }
}
