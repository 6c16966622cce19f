package com.dalnorix.xiaohua1;

public final class R {
	public static final class attr {
		public static final int backgroundColor = 0x7f010000;
		public static final int backgroundTransparent = 0x7f010002;
		public static final int textColor = 0x7f010001;
	}
	public static final class drawable {
		public static final int icon = 0x7f020000;
		public static final int list = 0x7f020001;
		public static final int next = 0x7f020002;
		public static final int pre = 0x7f020003;
		public static final int progressbarstyle = 0x7f020004;
	}
	public static final class id {
		public static final int ImageView01 = 0x7f070002;
		public static final int LinearLayout01 = 0x7f070008;
		public static final int ListView01 = 0x7f070006;
		public static final int ProgressBar01 = 0x7f070001;
		public static final int ScrollView01 = 0x7f07000b;
		public static final int TextView01 = 0x7f070007;
		public static final int TextView02 = 0x7f07000c;
		public static final int TextView03 = 0x7f070003;
		public static final int TextView05 = 0x7f070004;
		public static final int ad = 0x7f070005;
		public static final int init = 0x7f070000;
		public static final int next = 0x7f07000a;
		public static final int pre = 0x7f070009;
	}
	public static final class layout {
		public static final int init = 0x7f030000;
		public static final int listtextview = 0x7f030001;
		public static final int main = 0x7f030002;
		public static final int nocard = 0x7f030003;
		public static final int story = 0x7f030004;
	}
	public static final class raw {
		public static final int story1 = 0x7f050000;
		public static final int story2 = 0x7f050001;
		public static final int story3 = 0x7f050002;
		public static final int story4 = 0x7f050003;
		public static final int story5 = 0x7f050004;
		public static final int story6 = 0x7f050005;
		public static final int story7 = 0x7f050006;
	}
	public static final class string {
		public static final int app_name = 0x7f040001;
		public static final int hello = 0x7f040000;
		public static final int init = 0x7f040002;
		public static final int nocard = 0x7f040003;
	}
	public static final class styleable {
		public static final int[] net_youmi_android_AdView = { 0x7f010000, 0x7f010001, 0x7f010002 };
		public static final int net_youmi_android_AdView_backgroundColor = 0;
		public static final int net_youmi_android_AdView_backgroundTransparent = 2;
		public static final int net_youmi_android_AdView_textColor = 1;
	}
}
