package com.zenvetia.meiyu.modules.pk.bean;

import com.zenvetia.meiyu.common.views.ArtPuzzleDatumBean;

/**
 * A cell of the puzzle game board: its index, top-left corner and centre, as a slot of the
 * painting puzzle board.
 */
public class PuzzleItemBean extends ArtPuzzleDatumBean {
}
