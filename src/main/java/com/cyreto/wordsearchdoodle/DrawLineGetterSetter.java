/*
 * A plain record of one line's endpoints, its color label and its index into DrawLine's colors.
 */
package com.cyreto.wordsearchdoodle;

public class DrawLineGetterSetter	{
	float startPositionX;
	float startPositionY;
	float endPositionX;
	float endPositionY;
	String lineColor;
	int colorCode;
}
