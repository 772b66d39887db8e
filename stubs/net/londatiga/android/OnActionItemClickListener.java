package net.londatiga.android;

/**
 * Stand-in for the QuickAction library's item click listener (outside code).
 */
public interface OnActionItemClickListener {
    /**
     * @param position index of the clicked item, in the order the items were added
     */
    void onItemClick(int position);
}
