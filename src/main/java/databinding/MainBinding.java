/*
 * Ties the main layout's own views to the binding objects of each panel, so callers reach any
 * panel view by a field path such as binding.gamePanel.boardContainer. All fields are final and
 * set once by the constructor, so the object tree does not change after construction.
 */
package databinding;

import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;

import app.ui.ComponentHolder;
import holders.LayoutHolder;

/** Views of the main layout and of its panels. */
public final class MainBinding {
    public final ConstraintLayout root;
    public final LinearLayout adContainer;
    public final LottieAnimationView backgroundAnimation;
    public final LottieAnimationView levelsBackground;
    /**
     * settingsPanel and resultPanel share the PanelBinding type, so swapping their constructor
     * arguments still compiles.
     */
    public final DialogBinding dialogPanel;
    public final GameBinding gamePanel;
    public final PanelBinding settingsPanel;
    public final InfoDialogBinding infoDialog;
    /**
     * The levels panel is a LayoutHolder, whose content field is a ViewPager2.
     */
    public final LayoutHolder levelsPanel;
    public final MenuBinding menuPanel;
    public final PanelBinding resultPanel;
    public final HorizontalScrollView levelScroll;
    public final ToolbarBinding toolbar;
    // Wraps the loading overlay's LinearLayout in its target.
    public final ComponentHolder loadingLayout;

    public MainBinding(ConstraintLayout root, LinearLayout adContainer, LottieAnimationView backgroundAnimation,
            LottieAnimationView levelsBackground, DialogBinding dialogPanel, GameBinding gamePanel,
            PanelBinding settingsPanel, InfoDialogBinding infoDialog, LayoutHolder levelsPanel, MenuBinding menuPanel,
            PanelBinding resultPanel, HorizontalScrollView levelScroll, ToolbarBinding toolbar, ComponentHolder loadingLayout) {
        this.root = root;
        this.adContainer = adContainer;
        this.backgroundAnimation = backgroundAnimation;
        this.levelsBackground = levelsBackground;
        this.dialogPanel = dialogPanel;
        this.gamePanel = gamePanel;
        this.settingsPanel = settingsPanel;
        this.infoDialog = infoDialog;
        this.levelsPanel = levelsPanel;
        this.menuPanel = menuPanel;
        this.resultPanel = resultPanel;
        this.levelScroll = levelScroll;
        this.toolbar = toolbar;
        // ScoreStore reads this overlay's visibility to tell whether the player is waiting for an
        // ad.
        this.loadingLayout = loadingLayout;
    }
}
