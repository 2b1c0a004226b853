// Stand-in for androidx RecyclerView: shows one child per adapter item, side by side, each as large as the view
// itself (the one arrangement the app uses: full-size pages).
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    private Adapter adapter;
    // The holder of each item, by position; null once its view was detached through dispatchChildDetached(View).
    private final ArrayList<ViewHolder> holders = new ArrayList<>();

    public RecyclerView(Context context) {
        super(context);
    }

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the adapter's items, replacing the previous adapter's. */
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.host = null;
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.host = this;
        }
        populate();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /** Hook for a child about to be removed: its holder is no longer bound when its item changes. */
    public void dispatchChildDetached(View child) {
        for (int i = 0; i < holders.size(); i++) {
            if (holders.get(i) != null && holders.get(i).itemView == child) {
                holders.set(i, null);
            }
        }
    }

    // Creates and binds a holder for every item, in place of the current children.
    private void populate() {
        removeAllViews();
        holders.clear();
        // Binds every item at once; androidx binds only those its layout manager lays out.
        for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            adapter.onBindViewHolder(holder, i);
            holders.add(holder);
            addView(holder.itemView);
        }
    }

    private void rebind(int position) {
        ViewHolder holder = position < holders.size() ? holders.get(position) : null;
        if (holder != null) {
            // Rebinds at once; androidx waits for the next layout pass.
            adapter.onBindViewHolder(holder, position);
        }
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
        int childWidth = MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).layout(i * width, 0, (i + 1) * width, bottom - top);
        }
    }

    /** Supplies the items: creates a holder for a view and binds an item's data into it. */
    public abstract static class Adapter<VH extends ViewHolder> {
        private RecyclerView host;

        public abstract int getItemCount();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        /** The item at position changed: the attached view binds it again. */
        public final void notifyItemChanged(int position) {
            if (host != null) {
                host.rebind(position);
            }
        }
    }

    /** Holds the view that shows one item. */
    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }
}
