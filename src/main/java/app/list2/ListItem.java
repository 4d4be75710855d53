package app.list2;

/**
 * A list entry pairing a selectable item with its position.
 */
public interface ListItem {
    Selectable getItem();

    int getPosition();
}
