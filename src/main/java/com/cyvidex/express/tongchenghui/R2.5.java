package com.cyvidex.express.tongchenghui;

import android.support.annotation.AttrRes;

/**
 * Holds resource ids as static final int fields with constant initializers, which Java treats as
 * compile-time constants. That lets them serve as annotation arguments and switch case labels,
 * where non-constant fields are rejected. Because javac inlines such constants into every class
 * that reads them, changing a value here does not reach already-compiled callers until they are
 * rebuilt.
 */
public final class R2 {
  /**
   * Attribute ids follow the package, type, entry layout of Android resource ids: 0x7f01003b
   * splits into package 0x7f, type 0x01 and entry 0x003b. Every id here shares the 0x7f01 prefix,
   * so only the low 16 bits tell them apart, and no two fields may hold the same entry value.
   * Fields are listed by name, not by value; statusBarScrim at entry 0x00cb sits below
   * statusBarBackground at entry 0x00d8.
   */
  public static final class attr {
    /**
     * AttrRes lets lint flag any place that passes one of these ids where another resource type,
     * such as a layout or string id, is expected. It has no effect at runtime.
     */
    @AttrRes
    public static final int state_collapsible = 0x7f01003b;
    @AttrRes
    public static final int statusBarBackground = 0x7f0100d8;
    @AttrRes
    public static final int statusBarScrim = 0x7f0100cb;
    @AttrRes
    public static final int strokeColor = 0x7f010013;
    @AttrRes
    public static final int strokeWidth = 0x7f010014;
    @AttrRes
    public static final int style = 0x7f010139;
    @AttrRes
    public static final int subMenuArrow = 0x7f010125;
    @AttrRes
    public static final int submitBackground = 0x7f010148;
    @AttrRes
    public static final int subtitle = 0x7f010019;
    @AttrRes
    public static final int subtitleTextAppearance = 0x7f01018f;
    @AttrRes
    public static final int subtitleTextColor = 0x7f01019e;
    @AttrRes
    public static final int subtitleTextStyle = 0x7f01001b;
    @AttrRes
    public static final int suggestionRowLayout = 0x7f010146;
    @AttrRes
    public static final int switchMinWidth = 0x7f01016c;
    @AttrRes
    public static final int switchPadding = 0x7f01016d;
    @AttrRes
    public static final int switchStyle = 0x7f0100b2;
    @AttrRes
    public static final int switchTextAppearance = 0x7f01016b;
    @AttrRes
    public static final int tabBackground = 0x7f010173;
    @AttrRes
    public static final int tabContentStart = 0x7f010172;
    @AttrRes
    public static final int tabGravity = 0x7f010175;
    @AttrRes
    public static final int tabIndicatorColor = 0x7f010170;
    @AttrRes
    public static final int tabIndicatorHeight = 0x7f010171;
    @AttrRes
    public static final int tabMaxWidth = 0x7f010177;
    @AttrRes
    public static final int tabMinWidth = 0x7f010176;
    @AttrRes
    public static final int tabMode = 0x7f010174;
    @AttrRes
    public static final int tabPadding = 0x7f01017f;
    @AttrRes
    public static final int tabPaddingBottom = 0x7f01017e;
    @AttrRes
    public static final int tabPaddingEnd = 0x7f01017d;
    @AttrRes
    public static final int tabPaddingStart = 0x7f01017b;
    @AttrRes
    public static final int tabPaddingTop = 0x7f01017c;
    @AttrRes
    public static final int tabSelectedTextColor = 0x7f01017a;
    @AttrRes
    public static final int tabTextAppearance = 0x7f010178;
    @AttrRes
    public static final int tabTextColor = 0x7f010179;
    @AttrRes
    public static final int textAllCaps = 0x7f010042;
    @AttrRes
    public static final int textAppearanceLargePopupMenu = 0x7f010069;
    @AttrRes
    public static final int textAppearanceListItem = 0x7f01008e;
    @AttrRes
    public static final int textAppearanceListItemSmall = 0x7f01008f;
    @AttrRes
    public static final int textAppearancePopupMenuHeader = 0x7f01006b;
    @AttrRes
    public static final int textAppearanceSearchResultSubtitle = 0x7f010084;
    @AttrRes
    public static final int textAppearanceSearchResultTitle = 0x7f010083;
    @AttrRes
    public static final int textAppearanceSmallPopupMenu = 0x7f01006a;
    @AttrRes
    public static final int textColor = 0x7f0101c9;
    @AttrRes
    public static final int textColorAlertDialogListItem = 0x7f0100a2;
    @AttrRes
    public static final int textColorError = 0x7f0100e1;
    @AttrRes
    public static final int textColorSearchUrl = 0x7f010085;
    @AttrRes
    public static final int textInsideColor = 0x7f010135;
    @AttrRes
    public static final int textIsDisplayable = 0x7f010138;
    @AttrRes
    public static final int textSize = 0x7f010136;
    @AttrRes
    public static final int theme = 0x7f0101a1;
    @AttrRes
    public static final int thickness = 0x7f0100e9;
    @AttrRes
    public static final int thumbTextPadding = 0x7f01016a;
    @AttrRes
    public static final int thumbTint = 0x7f010165;
    @AttrRes
    public static final int thumbTintMode = 0x7f010166;
    @AttrRes
    public static final int tickMark = 0x7f01003f;
    @AttrRes
    public static final int tickMarkTint = 0x7f010040;
    @AttrRes
    public static final int tickMarkTintMode = 0x7f010041;
    @AttrRes
    public static final int title = 0x7f010015;
    @AttrRes
    public static final int titleEnabled = 0x7f0100d1;
    @AttrRes
    public static final int titleMargin = 0x7f010190;
    @AttrRes
    public static final int titleMarginBottom = 0x7f010194;
    @AttrRes
    public static final int titleMarginEnd = 0x7f010192;
    @AttrRes
    public static final int titleMarginStart = 0x7f010191;
    @AttrRes
    public static final int titleMarginTop = 0x7f010193;
    @AttrRes
    public static final int titleMargins = 0x7f010195;
    @AttrRes
    public static final int titleTextAppearance = 0x7f01018e;
    @AttrRes
    public static final int titleTextColor = 0x7f01019d;
    @AttrRes
    public static final int titleTextStyle = 0x7f01001a;
    @AttrRes
    public static final int toolbarId = 0x7f0100cc;
    @AttrRes
    public static final int toolbarNavigationButtonStyle = 0x7f01007d;
    @AttrRes
    public static final int toolbarStyle = 0x7f01007c;
    @AttrRes
    public static final int track = 0x7f010167;
    @AttrRes
    public static final int trackTint = 0x7f010168;
    @AttrRes
    public static final int trackTintMode = 0x7f010169;
    @AttrRes
    public static final int useCompatPadding = 0x7f0100f1;
    @AttrRes
    public static final int vertical_diver = 0x7f010016;
    @AttrRes
    public static final int viewAspectRatio = 0x7f0100f5;
    @AttrRes
    public static final int voiceIcon = 0x7f010144;
    @AttrRes
    public static final int vpiCirclePageIndicatorStyle = 0x7f0101a4;
    @AttrRes
    public static final int widthAndHeight = 0x7f0101c4;
    @AttrRes
    public static final int windowActionBar = 0x7f010043;
    @AttrRes
    public static final int windowActionBarOverlay = 0x7f010045;
    @AttrRes
    public static final int windowActionModeOverlay = 0x7f010046;
    @AttrRes
    public static final int windowFixedHeightMajor = 0x7f01004a;
    @AttrRes
    public static final int windowFixedHeightMinor = 0x7f010048;
    @AttrRes
    public static final int windowFixedWidthMajor = 0x7f010047;
    @AttrRes
    public static final int windowFixedWidthMinor = 0x7f010049;
    @AttrRes
    public static final int windowMinWidthMajor = 0x7f01004b;
    @AttrRes
    public static final int windowMinWidthMinor = 0x7f01004c;
    @AttrRes
    public static final int windowNoTitle = 0x7f010044;
    /**
     * The xTab fields depart from name order, and their values are not in sequence either,
     * spanning 0x7f0101a5 to 0x7f0101c1. Code reads each field by name, so moving a declaration
     * within the class changes nothing.
     */
    @AttrRes
    public static final int xTabBackgroundColor = 0x7f0101b2;
    @AttrRes
    public static final int xTabContentStart = 0x7f0101b4;
    @AttrRes
    public static final int xTabGravity = 0x7f0101b6;
    @AttrRes
    public static final int xTabMode = 0x7f0101b5;
    @AttrRes
    public static final int xTabTextSize = 0x7f0101b7;
    @AttrRes
    public static final int xTabTextBold = 0x7f0101b8;
    @AttrRes
    public static final int xTabSelectedBackgroundColor = 0x7f0101b3;
    @AttrRes
    public static final int xTabMinWidth = 0x7f0101b0;
    @AttrRes
    public static final int xTabMaxWidth = 0x7f0101b1;
    @AttrRes
    public static final int xTabSelectedTextColor = 0x7f0101af;
    @AttrRes
    public static final int xTabTextColor = 0x7f0101ae;
    @AttrRes
    public static final int xTabTextAppearance = 0x7f0101ad;
    @AttrRes
    public static final int xTabPaddingBottom = 0x7f0101ac;
    @AttrRes
    public static final int xTabSelectedTextSize = 0x7f0101b9;
    @AttrRes
    public static final int xTabPaddingEnd = 0x7f0101ab;
    @AttrRes
    public static final int xTabPaddingStart = 0x7f0101a9;
    @AttrRes
    public static final int xTabDisplayNum = 0x7f0101bb;
    @AttrRes
    public static final int xTabTextAllCaps = 0x7f0101bc;
    @AttrRes
    public static final int xTabPaddingTop = 0x7f0101aa;
    @AttrRes
    public static final int xTabDividerWidth = 0x7f0101be;
    @AttrRes
    public static final int xTabDividerWidthWidthText = 0x7f0101bf;
    @AttrRes
    public static final int xTabDividerHeight = 0x7f0101bd;
    @AttrRes
    public static final int xTabDividerColor = 0x7f0101c0;
    @AttrRes
    public static final int xTabDividerGravity = 0x7f0101c1;
    @AttrRes
    public static final int xTabIndicatorColor = 0x7f0101a7;
    @AttrRes
    public static final int xTabIndicatorHeight = 0x7f0101a5;
    @AttrRes
    public static final int xTabIndicatorWidth = 0x7f0101a6;
    @AttrRes
    public static final int xTabTextSelectedBold = 0x7f0101ba;
    @AttrRes
    public static final int xTabPadding = 0x7f0101a8;
    @AttrRes
    public static final int ysf_fntText = 0x7f0100ea;
    @AttrRes
    public static final int ysf_fntTextColor = 0x7f0100eb;
    @AttrRes
    public static final int ysf_fntTextSize = 0x7f0100ec;
    @AttrRes
    public static final int ysf_siv_border_color = 0x7f01015d;
    @AttrRes
    public static final int ysf_siv_border_overlay = 0x7f01015e;
    @AttrRes
    public static final int ysf_siv_border_width = 0x7f01015c;
    @AttrRes
    public static final int ysf_siv_fill_color = 0x7f01015f;
    @AttrRes
    public static final int ysf_siv_shape = 0x7f010160;
  }
}
