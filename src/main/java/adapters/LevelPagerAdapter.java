package adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.LinkedHashMap;

import app.ui.EventTracker;
import app.ui.ScoreStore;
import app.ui.callbacks.MainActivityTask;
import app.ui.callbacks.RewardedAdListener;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.R;
import ru.quavilio.cosmo_connect_game_star_puzzle_dots.activity.MainActivity;

/**
 * Level select pages for the ViewPager2: 20 levels a page in a 4-column grid, each cell showing
 * its number and state (0 locked, -1 open, 1..3 stars). Tapping an open level starts it.
 */
public final class LevelPagerAdapter extends RecyclerView.Adapter<LevelPagerAdapter.PageHolder> {
    /**
     * Levels per page; level index i sits on page i / PER_PAGE, e.g. index 45 is on page 2.
     */
    public static final int PER_PAGE = 20;

    public final MainActivity act;
    // State of each level, read from the stored level map and kept current by updateLevel.
    public final int[] states;

    /**
     * The listener's target must be the MainActivity. The saved level map must exist and hold keys
     * level0 up to level(n-1), since each one is unboxed into states.
     */
    public LevelPagerAdapter(RewardedAdListener listener) {
        this.act = (MainActivity) listener.target;
        LinkedHashMap<String, Integer> levels = ScoreStore.getInstance().loadLevels();
        this.states = new int[levels.size()];
        for (int i = 0; i < states.length; i++) {
            states[i] = levels.get("level" + i);
        }
    }

    /** Records the new state of level index, redraws its page and returns that page. */
    public int updateLevel(int index, int value) {
        states[index] = value;
        // Same page rule as the bind: index 19 is on page 0 and index 20 on page 1.
        int page = index / PER_PAGE;
        notifyItemChanged(page);
        return page;
    }

    @Override
    public int getItemCount() {
        // Rounds up, so a partial last page still counts: 45 levels give 3 pages, the last one
        // holding 5.
        return (states.length + PER_PAGE - 1) / PER_PAGE;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PageHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.level_page, parent, false));
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int page) {
        GridLayout grid = holder.grid;
        // Cells are rebuilt on every bind, so a recycled page never keeps the cells of the page it
        // showed before.
        grid.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(grid.getContext());
        // The last page stops at the final level; with 45 levels, page 2 covers indexes 40 to 44.
        int end = Math.min(states.length, (page + 1) * PER_PAGE);
        for (int index = page * PER_PAGE; index < end; index++) {
            View cell = inflater.inflate(R.layout.level_cell, grid, false);
            ((TextView) cell.findViewById(R.id.level_number)).setText(String.valueOf(index + 1));
            ((ImageView) cell.findViewById(R.id.level_state)).setImageResource(stateDrawable(states[index]));
            // The lambda needs a final copy of the loop index. Cells show index + 1, so level
            // numbers start at 1.
            final int level = index;
            cell.setOnClickListener(v -> open(level));
            grid.addView(cell);
        }
    }

    // Starts an open level; a locked one does nothing.
    private void open(int index) {
        if (states[index] == 0) {
            return;
        }
        EventTracker.getInstance().track(1);
        // The current stage is saved before stage 3 is set, so the game knows where to return.
        act.returnStage = act.currentStage;
        act.levelIndex = index;
        act.setStage(3);
        // Posted so the board is sized from the laid-out container.
        RelativeLayout container = act.binding.gamePanel.boardContainer;
        container.post(new MainActivityTask(act, 3));
    }

    /**
     * Any state outside -1 to 3, 0 included, shows the locked image.
     */
    private static int stateDrawable(int state) {
        switch (state) {
            case -1: return R.drawable.level_open;
            case 1: return R.drawable.level_stars_1;
            case 2: return R.drawable.level_stars_2;
            case 3: return R.drawable.level_stars_3;
            default: return R.drawable.level_locked;
        }
    }

    /** One page: the level grid. */
    public static final class PageHolder extends RecyclerView.ViewHolder {
        public final GridLayout grid;

        public PageHolder(View itemView) {
            super(itemView);
            this.grid = itemView.findViewById(R.id.level_grid);
        }
    }
}
