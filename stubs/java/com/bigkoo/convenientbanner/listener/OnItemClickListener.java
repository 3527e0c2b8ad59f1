/*
 * Stand-in for ConvenientBanner's click listener (com.bigkoo.convenientbanner.listener.OnItemClickListener):
 * told the position of the banner page that was clicked.
 */
package com.bigkoo.convenientbanner.listener;

public interface OnItemClickListener {

    void onItemClick(int position);
}
