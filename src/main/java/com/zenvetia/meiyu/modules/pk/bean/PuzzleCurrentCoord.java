package com.zenvetia.meiyu.modules.pk.bean;

import com.zenvetia.meiyu.modules.practice.beans.IndexCurrentCoord;

/**
 * The live left/top position of a piece of the puzzle game; the same record the painting puzzle
 * keeps per piece.
 */
public class PuzzleCurrentCoord extends IndexCurrentCoord {
}
