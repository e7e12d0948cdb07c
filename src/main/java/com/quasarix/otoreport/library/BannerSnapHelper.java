package com.quasarix.otoreport.library;

import androidx.recyclerview.widget.PagerSnapHelper;

/**
 * Snaps a banner carousel so that one banner at a time settles in the middle.
 */
public class BannerSnapHelper extends PagerSnapHelper {
}
