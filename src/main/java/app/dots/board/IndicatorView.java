/*
 * A view with a translucent PaintDrawable background, alpha 102, in its current colour; BoardView
 * recolours, resizes, rounds and moves it during drags.
 */
package app.dots.board;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.PaintDrawable;
import android.view.View;

public final class IndicatorView extends View {
	public final PaintDrawable background = new PaintDrawable();
	public int color = Color.BLACK;
	
	public IndicatorView(final Context context) {
		super(context);
		background.getPaint().setColor(color);
		background.setAlpha(102);
		background.setCornerRadius(7.5f);
		setBackground(background);
	}
}
