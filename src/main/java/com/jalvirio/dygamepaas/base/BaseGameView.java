/*
 * Hosts the video renderer for a remote game stream, fits it to the remote screen's aspect ratio,
 * and stacks tip overlays, an input field and optional monitor text on top of it. Construction
 * adds a 1x1 input field, the renderer and the settings panel. It also registers a layout listener
 * that watches the visible window bottom and reports keyboard open or close as JSON through
 * DManager.sendData. setRemoteScreenSize and changeOrientation both end in adapterRemoteView,
 * which resizes the renderer using the remote and local short and long sides. The show methods let
 * the frozen tip take precedence over the flow tip, and both take precedence over the settings
 * panel. updateGameSettingFps drives the frozen tip with a five-second low-fps timer, and
 * showInputView and hideInputView toggle the soft keyboard through the hidden field.
 */
package com.jalvirio.dygamepaas.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.text.InputType;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvirio.dygamepaas.R;
import com.jalvirio.dygamepaas.constant.DStaticConstants;
import com.jalvirio.dygamepaas.denum.DefinitionEnum;
import com.jalvirio.dygamepaas.inf.TipListener;
import com.jalvirio.dygamepaas.logan.DLogan;
import com.jalvirio.dygamepaas.manager.DManager;
import com.jalvirio.dygamepaas.rtc.DySurfaceViewRenderer;
import com.jalvirio.dygamepaas.utils.DScreenUtils;
import com.jalvirio.dygamepaas.utils.DUtils;
import com.jalvirio.dygamepaas.utils.DgpLog;
import com.jalvirio.dygamepaas.view.FlowChangeView;
import com.jalvirio.dygamepaas.view.FrozenGameView;
import com.jalvirio.dygamepaas.view.GameSettingView;
import com.jalvirio.dygamepaas.view.InputEditText;
import com.jalvirio.dygamepaas.view.VideoInfoViewNew;

import org.json.JSONObject;
import org.webrtc.SurfaceViewRenderer;

public class BaseGameView extends RelativeLayout {
    //surface

    private SurfaceViewRenderer mViewRenderer;
    /**
     * Static, so every instance shares them; resizeScreen rewrites them from this view's current
     * width and height.
     */
    public static float mShortSide = 0.0f;
    public static float mLongSide = 0.0f;
    /**
     * Stay 0 until setRemoteScreenSize runs, and adapterRemoteView does nothing while either is 0.
     */
    private float mRemoteShortSide = 0.0f;
    private float mRemoteLongSide = 0.0f;
    private VideoInfoViewNew mVideoInfoViewNew;
    private GameSettingView gameSettingView;
    private FrozenGameView frozenGameView;
    private Context context;

    /**
     * Takes IME input for the remote game; it stays unfocusable and disabled except while
     * showInputView has it active.
     */
    private InputEditText mInputEditText;
    private FlowChangeView changeFlowView;
    /**
     * Created only when DUtils.isShowMonitor is true, so setIpInfo and updatePerformanceData check
     * for null.
     */
    private TextView ipTxt = null;
    private TextView perforManceTxt = null;
    /**
     * Each constructor chains to the next, and only the last one calls init, so the views and
     * listener are added once however the view is built.
     */
    public BaseGameView(Context context) {
        this(context, null);
    }

    public BaseGameView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseGameView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        mInputEditText = new InputEditText(context);
        mInputEditText.setBackground(context.getDrawable(R.color.color_00FFFFFF));
        mInputEditText.setBackgroundColor(Color.parseColor("#ff00ff"));
        // At one pixel square the field is practically invisible but is still a real view that can
        // take focus and keyboard input.
        LayoutParams editLp = new LayoutParams(1, 1);
         this.addView(mInputEditText, editLp);

        mInputEditText.setFocusable(false);
        mInputEditText.setFocusableInTouchMode(false);

        // Added after the input field, so the renderer draws above it because RelativeLayout draws
        // children in the order they were added.
        mViewRenderer = new DySurfaceViewRenderer(context);
        addView(mViewRenderer);
        // Must come before the monitor text, whose layout rule places it BELOW
        // R.id.gameSettingView.
        addGameSettingView();
        if (DUtils.isShowMonitor(context)) {
            perforManceTxt = new TextView(context);
            perforManceTxt.setId(R.id.perforManceTxt);
            perforManceTxt.setTextColor(Color.parseColor("#f20909"));
            LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, R.id.gameSettingView);
            lp.topMargin = (int) context.getResources().getDimension(R.dimen.dp_40);
            lp.addRule(CENTER_HORIZONTAL);
            addView(perforManceTxt, lp);

            ipTxt = new TextView(context);
            ipTxt.setId(R.id.ipTxt);
            ipTxt.setTextColor(Color.parseColor("#f20909"));
            lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            lp.addRule(RelativeLayout.BELOW, R.id.perforManceTxt);
            lp.addRule(CENTER_HORIZONTAL);
            addView(ipTxt, lp);
        }

        // Posted so it runs later on the UI thread; during the constructor getWidth and getHeight
        // are still 0.
        post(new Runnable() {
            @Override
            public void run() {
                DScreenUtils.setScreenShowShort( Math.min(getWidth(), getHeight()));
                DScreenUtils.setScreenShowLong(Math.max(getWidth(), getHeight()));
            }
        });

        // Each layout pass compares the visible frame bottom with the previous one; equal bottoms
        // trigger neither branch.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                // 获取window的可视区域
                getWindowVisibleDisplayFrame(rect);
                int rectBottom = rect.bottom;
                // mCurrentBottom is 0 before the first pass, so the first callback only records a
                // baseline and reports nothing.
                if (0 != mCurrentBottom && mCurrentBottom > rectBottom) {
                    DLogan.THREE("键盘打开了");
                    //键盘打开了
                    double keyboardHeight = DScreenUtils.getScreenHeight(DStaticConstants.getAppContext()) - rectBottom;
                    // Example: screen height 2400 and visible bottom 1500 give keyboardHeight 900
                    // and heightRate 0.375; the height is measured from the screen height, not
                    // from the previous bottom.
                    double keyboardHeightRate = keyboardHeight / DScreenUtils.getScreenHeight(DStaticConstants.getAppContext());

                    noticeKeyboardStatus(KEYBOARD_OPEN, keyboardHeightRate);
                    mCurrentKeyboardStatus = KEYBOARD_OPEN;
                } else if (0 != mCurrentBottom && mCurrentBottom < rectBottom) {
                    //键盘关闭了
                    DLogan.THREE("键盘关闭了:"+mIsGsNoticeCloseKeyboard);
                    // The flag is set by hideInputView when it closes an open keyboard, so that
                    // close is not reported back; it is cleared after every detected close.
                    if (!mIsGsNoticeCloseKeyboard) {
                        DLogan.THREE("KEYBOARD_CLOSE");
                        noticeKeyboardStatus(KEYBOARD_CLOSE, 0d);
                    }

                    mIsGsNoticeCloseKeyboard = false;
                    mCurrentKeyboardStatus = KEYBOARD_CLOSE;
                }
                mCurrentBottom = rect.bottom;
            }
        });
    }

    /**
     * Does nothing if the panel already exists, so repeated calls cannot stack panels; the flow
     * and frozen tips use the same top-center position.
     */
    private void addGameSettingView() {
        if (gameSettingView != null)
            return;
        gameSettingView = new GameSettingView(context);
        gameSettingView.setId(R.id.gameSettingView);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_TOP);
        lp.addRule(CENTER_HORIZONTAL);
        addView(gameSettingView, lp);
    }

    public void removeGameSettingView() {
        if (gameSettingView != null) {
            removeView(gameSettingView);
            gameSettingView = null;
        }
    }

    /**
     * Does nothing if the tip already exists; closing it removes it, and only close type 2 also
     * sets handCloseFlow, after which showFlowState no longer shows it.
     */
    public void addFlowView() {
        if (changeFlowView != null)
            return;
        changeFlowView = new FlowChangeView(context);
        changeFlowView.setListener(new TipListener() {
            @Override
            public void closeFrozenTipView(int type) {

            }

            @Override
            public void closeFlowTipView(int type) {
                BaseGameView.this.removeFlowView();
                // Once set, handCloseFlow is never reset in this class, so the flow tip stays
                // suppressed for the life of this view.
                if (type == 2) {//手动关闭的
                    BaseGameView.this.handCloseFlow = true;

                }
            }
        });
        changeFlowView.setId(R.id.gameFlowView);
        LayoutParams flowLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        flowLp.addRule(ALIGN_PARENT_TOP);
        flowLp.addRule(CENTER_HORIZONTAL);
        addView(changeFlowView, flowLp);
    }

    public void removeFlowView() {
        if (changeFlowView != null) {
            removeView(changeFlowView);
            changeFlowView = null;
        }
    }

    /**
     * Does nothing if the tip already exists; close type 1 removes it and opens the delay dialog,
     * and close type 2 sets handCloseFrozen so updateGameSettingFps stops showing it.
     */
    public void addFrozenView() {
        if (frozenGameView != null)
            return;
        frozenGameView = new FrozenGameView(context);
        frozenGameView.setListener(new TipListener() {
            @Override
            public void closeFrozenTipView(int type) {
                BaseGameView.this.removeFrozenView();
                if (type == 1) {
                    DManager.getMsgCenter().showDelayDialog();


                } else if (type == 2) {
                    BaseGameView.this.handCloseFrozen = true;
                }

            }

            @Override
            public void closeFlowTipView(int type) {

            }
        });
        frozenGameView.setId(R.id.gameFrozenView);
        LayoutParams frozenLp = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        frozenLp.addRule(ALIGN_PARENT_TOP);
        frozenLp.addRule(CENTER_HORIZONTAL);
        addView(frozenGameView, frozenLp);
    }

    public void removeFrozenView() {
        if (frozenGameView != null) {
            removeView(frozenGameView);
            frozenGameView = null;
        }
    }


    /**
     * Visible frame bottom from the last layout pass; 0 means no pass has run yet.
     */
    private int mCurrentBottom=0;
    private final int KEYBOARD_OPEN = 1;        //键盘打开
    private final int KEYBOARD_CLOSE = 0;        //键盘关闭
    //用于判断是否是我们通知关闭键盘
    private boolean mIsGsNoticeCloseKeyboard = false;
    /**
     * Updated by the layout listener; hideInputView reads it to decide whether to suppress the
     * next close notice.
     */
    private int mCurrentKeyboardStatus = KEYBOARD_CLOSE;//当前键盘状态

    /**
     * Sends one message with type keyboardStatus, a status of 0 or 1, the height rate and
     * terminalType android; any exception from building or sending it is printed and swallowed.
     */
    private void noticeKeyboardStatus(int keyBoardType, double heightRate) {
        try {
            JSONObject keyboard_obj = new JSONObject();
            keyboard_obj.put("type", "keyboardStatus");
            keyboard_obj.put("status", keyBoardType);//0-close 1-open
            keyboard_obj.put("heightRate", heightRate);//比例
            keyboard_obj.put("terminalType", "android");
            DManager.sendData(keyboard_obj.toString(), null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * min and max make the result the same whichever way round width and height arrive; posting to
     * the renderer runs the update on the UI thread.
     */
    public void setRemoteScreenSize(final int width,final int height,final int screenOrientation) {
        mViewRenderer.post(new Runnable() {
            @Override
            public void run() {
                mRemoteShortSide = Math.min(width,height);
                mRemoteLongSide = Math.max(width,height);
                DgpLog.d("setRemoteScreenSize2");
                resizeScreen(screenOrientation);
            }
        });
    }

    /**
     * Reads this view's size, so calling it before layout gives 0 sides.
     */
    public void resizeScreen(int screenOrientation) {
        mShortSide = Math.min(getWidth(), getHeight());
        mLongSide = Math.max(getWidth(), getHeight());
        DgpLog.d("resizeScreen");
        adapterRemoteView(screenOrientation);
    }


    /**
     * 初始化视频画面大小
     */
    private void adapterRemoteView(int screenOrientation) {
        // Without a remote size there is no ratio to fit.
        if (mRemoteShortSide == 0 || mRemoteLongSide == 0) {
            return;
        }
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mViewRenderer.getLayoutParams();
        // -1 is RelativeLayout.TRUE, so the renderer is centered and any leftover space is split
        // evenly.
        layoutParams.addRule(CENTER_IN_PARENT, -1);
        // Example portrait view 1080x2340 has local ratio about 0.4615; remote 720x1280 gives
        // 0.5625.
        float remoteRatio = mRemoteShortSide / mRemoteLongSide;
        if (screenOrientation == 1) { //当前为竖屏
            // A wider remote ratio fills the width: 1080 / 0.5625 = 1920 high. Remote 1080x2400
            // has ratio 0.45, which is lower, so the else branch gives width 2340 * 0.45 = 1053
            // and full height.
            if (remoteRatio > mShortSide / mLongSide) {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (mShortSide / remoteRatio);
            } else {//需要按照高度进行缩放
                layoutParams.width = (int) (mLongSide * remoteRatio);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }

        } else {
            // Any orientation value other than 1 is treated as landscape, where the short side is
            // the height; for a 2340x1080 view and ratio 0.5625, width is 1080 / 0.5625 = 1920.
            if (remoteRatio > mShortSide / mLongSide) {
                layoutParams.width = (int) (mShortSide / remoteRatio);
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;

            } else {
                // With a narrower remote ratio such as 0.45, the width fills the view and the
                // height is 2340 * 0.45 = 1053.
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = (int) (mLongSide * remoteRatio);

            }
        }

        mViewRenderer.setLayoutParams(layoutParams);

        DLogan.THREE("BaseGameView.adapterRemoteView.width:" + layoutParams.width + " height:" + layoutParams.height + " orientation:" + screenOrientation);

    }

    public SurfaceViewRenderer getViewRenderer() {
        return mViewRenderer;
    }

    public void setOnExitListener(OnClickListener listener) {
    }

    public void setIpInfo(String ipInfo) {
        DLogan.THREE("BaseGameView setIpInfo:" + ipInfo);
        if (ipTxt != null)
            ipTxt.setText("ip:" + ipInfo);
    }

    /**
     * Shows the panel only when neither tip is present.
     */
    public void showGameSettingView() {
        if (frozenGameView != null) {
            return;
        }
        if (changeFlowView != null) {
            return;
        }
        addGameSettingView();
    }

    /**
     * Only ever adds the panel, and only when no overlay is present and the flag is true; it never
     * removes anything.
     */
    public void judgeSettingView(boolean showGameDelayView) {
        DLogan.THREE("BaseGameView checkNetworkState showGameDelayView:" + showGameDelayView);
        //当可以显示时
        if (changeFlowView == null && frozenGameView == null && gameSettingView == null) {
            if (showGameDelayView) {
                addGameSettingView();
            }

        }
    }

    /**
     * Yields to the frozen tip; otherwise it replaces the settings panel with the flow tip.
     */
    public void showFlowChangeView() {
        DLogan.THREE("BaseGameView showFlowChangeView 1");
        if (frozenGameView != null) {
            return;
        }

        removeGameSettingView();
        addFlowView();
    }

    /**
     * Highest priority: clears the settings panel and the flow tip before adding itself.
     */
    public void showFrozenGameView() {
        if (frozenGameView != null) {
            return;
        }
        DLogan.THREE("BaseGameView showFrozenGameView");

        removeGameSettingView();
        removeFlowView();
        addFrozenView();
    }

    /**
     * Reuses the last stored local and remote sides without re-reading this view's size, so the
     * stored values must already match the new layout.
     */
    public void changeOrientation(final int screenOrientation) {
        mViewRenderer.post(new Runnable() {
            @Override
            public void run() {
                adapterRemoteView(screenOrientation);
            }
        });
    }

    public void updateGameSettingDelay(long delay) {
        if (gameSettingView != null)
            gameSettingView.updateDelay(delay);
    }

    public void updateGameSettingBrand(int brandRate) {
        if (gameSettingView != null)
            gameSettingView.updateBrandRate(brandRate);
    }

    /**
     * 0 means no low-fps streak is running; otherwise it holds the time in milliseconds when the
     * current streak started.
     */
    private long frozenTime;
    private boolean handCloseFrozen = false;//手动关闭，不再显示
    private boolean handCloseFlow = false;//流量手动关闭，不再显示

    public void updateGameSettingFps(float fps, boolean showGameDelayView) {
        if (gameSettingView != null)
            gameSettingView.updateFps(fps);
        DefinitionEnum definition = DManager.getDefinition();
        DLogan.THREE("BaseGameView updateGameSettingFps definition:" + definition + ",showGameDelayView:" + showGameDelayView);
        // In AUTO or STANDARD definition the frozen tip is never shown, and the streak is cleared.
        if (definition == DefinitionEnum.AUTO || definition == DefinitionEnum.STANDARD) {
            frozenTime = 0;
            removeFrozenView();
            judgeSettingView(showGameDelayView);
            return;
        }
        if (handCloseFrozen) {
            frozenTime = 0;
            removeFrozenView();
            judgeSettingView(showGameDelayView);
            return;
        }
        // fps is truncated before comparing, so 5.9 counts as 5, and 5 itself counts as low
        // because the test is strictly greater than 5.
        int tmp = (int) fps;
        DLogan.THREE("BaseGameView updateGameSettingFps tmp:" + tmp);
        if (tmp > 5) {
            frozenTime = 0;
            DLogan.THREE("BaseGameView updateGameSettingFps frozenTime重置");
            removeFrozenView();
            judgeSettingView(showGameDelayView);
        } else {
            //低于5 判断是否持续超过5秒
            long currentTime = System.currentTimeMillis();
            // The first low report only starts the timer. Example: a low report at t, then at t+2s
            // nothing happens, and at t+5.1s the tip shows and the timer resets, so a later low
            // report starts a new streak.
            if (frozenTime != 0) {
                if (currentTime - frozenTime >= 5 * 1000) {
                    DLogan.THREE("BaseGameView updateGameSettingFps frozenTime连续5秒卡顿:");
                    frozenTime = 0;
                    showFrozenGameView();
                }
            } else {
                frozenTime = System.currentTimeMillis();
            }
        }

    }

    /**
     * Once the user has closed the flow tip by hand, this only falls back to showing the settings
     * panel; an already visible flow tip is left alone.
     */
    public void showFlowState(boolean showGameDelayView) {
        DLogan.THREE("BaseGameView showFlowState:handCloseFlow:" + handCloseFlow);
        if (handCloseFlow) {
            judgeSettingView(showGameDelayView);
            return;
        }
        if (changeFlowView != null) {
            DLogan.THREE("BaseGameView showFlowState 1");

            return;
        }
        showFlowChangeView();

    }


    public void updatePerformanceData(String monitoring) {
        if (perforManceTxt != null)
            perforManceTxt.setText(monitoring);
    }

    public void showVideoInfo(String msg) {
        DLogan.THREE("BaseGameView showVideoInfo:" + msg);
    }

    public void updateGameSettingLossRate(double rate) {
        if (gameSettingView != null) {
            gameSettingView.updatePacketLossRate(rate);
        }
    }

    public void showInputView(JSONObject obj) {
        DLogan.THREE("showInputView:");

        // Like hideInputView, this needs the view's context to be an Activity.
        if (!(getContext() instanceof Activity)) {
            return;
        }
        Activity act = (Activity) getContext();
        InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
        // First hides any keyboard belonging to whatever view currently has focus in the activity.
        if (inputMethodManager.isActive() && act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
            inputMethodManager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }

        // The field stays disabled while its input type and IME options change, and is enabled
        // again after.
        mInputEditText.setEnabled(false);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) mInputEditText.getLayoutParams();
        DLogan.THREE("BaseGameView：msgObj:" + obj);
        if (obj != null) {
            // optInt gives 0 when the key is missing.
            int inputType = obj.optInt("inputType");

            //URI和密码类的输入类型不做设置
            if ((InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI) == inputType
                    || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD) == inputType
                    || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) == inputType
                    || (InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD) == inputType) {
                DLogan.THREE("BaseGameView:不设置输入类型");

            } else {
                DLogan.THREE("BaseGameView:设置输入类型:" + inputType);
                mInputEditText.setInputType(inputType);
            }

            // NO_FULLSCREEN is ORed into whatever options the message carries, so the keyboard
            // never switches to full-screen extract mode.
            int jsonImeOptions = obj.optInt("imeOptions");
            //使InputEditText不全屏
            mInputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN | jsonImeOptions);
        } else {
            //使InputEditText不全屏
            mInputEditText.setImeOptions(EditorInfo.IME_FLAG_NO_FULLSCREEN);
        }
        // Sets the field's own layout params again, which makes the view request a new layout.
        mInputEditText.setLayoutParams(lp);
        mInputEditText.setEnabled(true);

        // Focus must be allowed before requestFocus, or the keyboard has nothing to attach to.
        mInputEditText.setFocusable(true);
        mInputEditText.setFocusableInTouchMode(true);
        mInputEditText.requestFocus();
        //显示键盘
        inputMethodManager.showSoftInput(mInputEditText, InputMethodManager.SHOW_IMPLICIT);

    }

    public void hideInputView() {
        DLogan.THREE("hideInputView:");
            // On every early return and on the normal path the field ends up disabled.
            if (getContext()==null){
                mInputEditText.setEnabled(false);
                return;
            }
            if (!(getContext() instanceof Activity)){
                mInputEditText.setEnabled(false);
                return;
            }
            Activity act = (Activity) getContext();
            InputMethodManager inputMethodManager = (InputMethodManager) act.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (inputMethodManager.isActive() && act.getCurrentFocus() != null && act.getCurrentFocus().getWindowToken() != null) {
                // Marks this close as one started here only if the keyboard was recorded as open,
                // so the layout listener does not send a close notice for it.
                if (mCurrentKeyboardStatus == KEYBOARD_OPEN) {
                    mIsGsNoticeCloseKeyboard = true;
                }
                inputMethodManager.hideSoftInputFromWindow(act.getCurrentFocus().getWindowToken(), 0);
            }
            mInputEditText.setEnabled(false);

    }


}
