package com.bellerio.jisuchuanyuezhe;

public final class R {
	public static final class attr {
	}

	public static final class color {
		public static final int gc_black = 0x7F040004;
		public static final int gc_gray = 0x7F040003;
		public static final int gc_green = 0x7F040000;
		public static final int gc_light_green = 0x7F040001;
		public static final int gc_white = 0x7F040002;
	}

	public static final class drawable {
		public static final int a_libao = 0x7F020000;
		public static final int close = 0x7F020001;
		public static final int close5 = 0x7F020002;
		public static final int exitgame = 0x7F020003;
		public static final int gameloading = 0x7F020004;
		public static final int iconnew = 0x7F020005;
		public static final int libaohuoqu = 0x7F020006;
	}

	public static final class id {
		public static final int button_back_mydialog = 0x7F060008;
		public static final int button_back_mydialogModel5 = 0x7F06000A;
		public static final int button_exitGame = 0x7F060001;
		public static final int button_lingquModel = 0x7F060009;
		public static final int button_lingquModel5 = 0x7F06000B;
		public static final int exitImg = 0x7F060000;
		public static final int giftImg = 0x7F060007;
		public static final int loadingTemp = 0x7F060005;
		public static final int textView_gold = 0x7F060003;
		public static final int textView_money = 0x7F060004;
		public static final int textView_money5 = 0x7F060002;
		public static final int textView_network = 0x7F060006;
	}

	public static final class layout {
		public static final int exit_layout = 0x7F030000;
		public static final int gameloading_layout = 0x7F030001;
		public static final int gift_layout = 0x7F030002;
		public static final int jidigift_layout = 0x7F030003;
		public static final int jiupa = 0x7F030004;
	}

	public static final class string {
		public static final int app_name = 0x7F050001;
		public static final int g_class_name = 0x7F050000;
		public static final int gift = 0x7F050002;
		public static final int gift6 = 0x7F050004;
		public static final int giftHide = 0x7F050005;
		public static final int giftkefu = 0x7F050003;
	}
}
