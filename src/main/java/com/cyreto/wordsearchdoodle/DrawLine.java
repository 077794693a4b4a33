/*
 * A GridView that draws translucent lines over its cells. When drawPurpelLine is set, the current
 * line from startX,startY to stopX,stopY is drawn in color[randomNum]. Entries in LineArray marked
 * "Green" are redrawn on each frame in color[colorCode]. Any other entry matching the current line
 * exactly is painted white while drawPurpelLine is set, then removed. Stroke width comes from
 * GameLevelActivity.GameLevel, so that must be set before the view is built.
 */
package com.cyreto.wordsearchdoodle;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.GridView;

import java.util.ArrayList;

@SuppressLint("DrawAllocation") public class DrawLine extends GridView 
{
	public float startX , startY , stopX , stopY ;
    private Paint currentPaint;
    public int randomNum ;
    public boolean greenLine=false, drawPurpelLine= false;
    /**
     * Four colors at alpha 50 of 255; randomNum and colorCode must be 0..3.
     */
    private int color [] = {Color.argb(50, 0, 255, 78),Color.argb(50, 222, 0, 255),Color.argb(50, 0, 48, 255),Color.argb(50, 255, 42, 0)};
    public ArrayList<DrawLineGetterSetter> LineArray = new ArrayList<>();

	public DrawLine(Context context, AttributeSet attrs) {

		super(context, attrs);
		
		init();
	}

	private void init()
	{
	    currentPaint = new Paint();
	    currentPaint.setStyle(Paint.Style.STROKE);
	    currentPaint.setStrokeJoin(Paint.Join.ROUND);
	    currentPaint.setStrokeCap(Paint.Cap.ROUND);
	    // A level other than these three leaves the Paint default width of 0, a hairline.
	    if(GameLevelActivity.GameLevel.equals("easy"))
	    	currentPaint.setStrokeWidth(getResources().getDimension(R.dimen.Button_Text_Size));
	    else if(GameLevelActivity.GameLevel.equals("medium"))
	    	currentPaint.setStrokeWidth(getResources().getDimension(R.dimen.StrokeWidth_Medium));
	    else if(GameLevelActivity.GameLevel.equals("hard"))
	    	currentPaint.setStrokeWidth(getResources().getDimension(R.dimen.StrokeWidth_Hard));
	}	
	
	@Override
	protected void onDraw(Canvas canvas) 
	{
	    super.onDraw(canvas);
	    canvas.save();

	    if(drawPurpelLine) 
	    {
	    	currentPaint.setColor(color [randomNum]);
	        canvas.drawLine(startX, startY, stopX, stopY, currentPaint);
	    }
	  
	    for (int i  = 0 ; i < LineArray.size() ; i++)
	    {
		    // lineColor must be non-null for every entry.
		    if(LineArray.get(i).lineColor.equals("Green"))
		    {
		    	currentPaint.setColor(color[LineArray.get(i).colorCode]);
			    Path linePath = new Path();
			    linePath.moveTo(LineArray.get(i).startPositionX, LineArray.get(i).startPositionY);
			    linePath.lineTo(LineArray.get(i).endPositionX, LineArray.get(i).endPositionY);
			    canvas.drawPath(linePath, currentPaint);
		    }
		    else if( LineArray.get(i).startPositionX == startX &&  LineArray.get(i).startPositionY == startY && LineArray.get(i).endPositionX == stopX && LineArray.get(i).endPositionY == stopY)
	    	{
			    currentPaint.setColor(Color.WHITE);
	    		if(drawPurpelLine)
			    {
			        Path linePath = new Path();
	    		    linePath.moveTo(LineArray.get(i).startPositionX, LineArray.get(i).startPositionY);
	    		    linePath.lineTo(LineArray.get(i).endPositionX, LineArray.get(i).endPositionY);
			        canvas.drawPath(linePath, currentPaint);
			    }
	    		// i-- keeps the loop on the entry that shifts into the removed slot.
	    		LineArray.remove(i--);
	    		canvas.restore();
	    	}
	    }
	}
	
}
