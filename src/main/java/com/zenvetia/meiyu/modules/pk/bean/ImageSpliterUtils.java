/*
 * Cuts a bitmap into a grid of ImagePiece objects. Both overloads first scale the source with a
 * Matrix so the grid fills a target size. They then copy each cell out with Bitmap.createBitmap
 * and number it j + i*xPiece, so index 0 is top-left and indexes run left to right, row by row.
 */
package com.zenvetia.meiyu.modules.pk.bean;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import java.util.ArrayList;
import java.util.List;

public class ImageSpliterUtils {

    /**
     * 完美拼图：缩放成 puzzleWidth 见方后切成 xPiece * xPiece 块，原图与缩放图都会被回收
     */
    public static List<ImagePiece> splitImage(Bitmap bitmap, int xPiece,int puzzleWidth) {
        List<ImagePiece> pieces = new ArrayList<>(xPiece * xPiece);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Each axis is scaled on its own, so a source that is not square is stretched to a
        // puzzleWidth square.
        matrix.postScale(puzzleWidth*1f/width,puzzleWidth*1f/height);
        Bitmap scaledBitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);

        // The width is a float. With puzzleWidth 500 and xPiece 3 it is 166.67: piece origins round
        // to 0, 167 and 333, but sizes truncate to 166.
        float pieceWidth = puzzleWidth*1f/xPiece;

        for(int i =0;i<xPiece;i++){
            for(int j =0;j<xPiece;j++){
                ImagePiece piece = new ImagePiece();
                // Row-major index: with xPiece 3, row 1 column 2 gets 5.
                piece.setIndex(j+i*xPiece);

                int xValue = Math.round(j*pieceWidth);
                int yValue = Math.round(i*pieceWidth);

                piece.setBitmap(Bitmap.createBitmap(scaledBitmap,xValue,yValue,(int)pieceWidth,(int)pieceWidth));
                pieces.add(piece);
            }
        }
        if (!bitmap.isRecycled())
            bitmap.recycle();
        // The isRecycled check matters because Bitmap.createBitmap can return its source unchanged
        // when no scaling is needed, leaving both names on one bitmap.
        if (!scaledBitmap.isRecycled())
            scaledBitmap.recycle();
        return pieces;
    }

    public static List<ImagePiece> splitImage(Bitmap bitmap,int xPiece,int yPiece,float pieceCanvasWidth,float pieceCanvasHeight) {
        List<ImagePiece> pieces = new ArrayList<>(xPiece*yPiece);

        int width = bitmap.getWidth();
        int height = bitmap.getHeight();

        Matrix matrix = new Matrix();
        // Scales so the grid fills xPiece cells across and yPiece down: an 800x600 source cut 4x3
        // into 100x100 cells scales by 0.5 both ways, to 400x300.
        matrix.postScale(xPiece * pieceCanvasWidth / width,yPiece * pieceCanvasHeight /height);
        // Because the parameter is reassigned, the recycle below frees the scaled copy, not the
        // caller's bitmap, unless both are the same object.
        bitmap = Bitmap.createBitmap(bitmap,0,0,width,height,matrix,false);
        for(int i=0;i<yPiece;i++){
            for(int j = 0;j<xPiece;j++){
                ImagePiece piece = new ImagePiece();
                piece.setIndex(j + i*xPiece);

                int xValue = Math.round(j*pieceCanvasWidth);
                int yValue = Math.round(i*pieceCanvasHeight);

                piece.setBitmap(Bitmap.createBitmap(bitmap,xValue,yValue,(int)pieceCanvasWidth,(int)pieceCanvasHeight));
                pieces.add(piece);
            }
        }
        if(!bitmap.isRecycled()){
            bitmap.recycle();
        }
        return pieces;
    }
}
