/*
 * Finds the smallest rectangle around a list of widgets. calculate scans the list once, keeping
 * the widget with the leftmost left edge, the topmost top edge, the farthest right edge and the
 * lowest bottom edge. It then writes the box they span into the bounds object, which is created
 * once and reused on every call.
 */
package lorviDex.binding5;

import lorviDex.geometry.Bounds;

import java.util.Iterator;
import java.util.List;

public class BoundsCalculator
{
	public Widget top;
	Widget right;
	public Widget left;
	Widget bottom;
	public Bounds bounds;

	public final void calculate(List<Widget> items) {
		this.top = null;
		this.left = null;
		this.bottom = null;
		this.right = null;
		Iterator iterator = items.iterator();

		while(iterator.hasNext()) {
			Widget widget = (Widget)iterator.next();
			// The first widget seeds all four extremes; later widgets replace one only when
			// strictly beyond it, so on ties the earlier widget is kept.
			if (this.top == null) {
				this.top = widget;
				this.left = widget;
				this.right = widget;
				this.bottom = widget;
			} else {
				if (widget.pos.x < this.left.pos.x) {
					this.left = widget;
				}

				if (widget.pos.y < this.top.pos.y) {
					this.top = widget;
				}

				if (widget.pos.x + widget.size.x > this.right.pos.x + this.right.size.x) {
					this.right = widget;
				}

				if (widget.pos.y + widget.size.y > this.bottom.pos.y + this.bottom.size.y) {
					this.bottom = widget;
				}
			}
		}

		// An empty list leaves every extreme null, so the lines below need at least one widget.
		assert this.left != null;

		this.bounds.x = this.left.pos.x;
		this.bounds.y = this.top.pos.y;
		// Right edge minus left edge: a left widget at x 10 and a right widget at x 50 with width
		// 20 give a width of 50 + 20 - 10 = 60.
		this.bounds.width = this.right.pos.x + this.right.size.x - this.left.pos.x;
		this.bounds.height = this.bottom.pos.y + this.bottom.size.y - this.top.pos.y;
	}

	public BoundsCalculator() {
		this.top = null;
		this.left = null;
		this.bottom = null;
		this.right = null;
		this.bounds = new Bounds();
	}
}
