package androidx.loader;

public final class R {
	private R() {}

	public static final class drawable {
		public static final int notification_template_icon_low_bg = 0x7f0800d5;
		public static final int notification_bg = 0x7f0800cd;
		public static final int notify_panel_notification_icon_bg = 0x7f0800d7;
		public static final int notification_bg_low_normal = 0x7f0800cf;
		public static final int notification_icon_background = 0x7f0800d3;
		public static final int notification_template_icon_bg = 0x7f0800d4;

		public static final int notification_action_background = 0x7f0800cc;

		public static final int notification_bg_normal = 0x7f0800d1;
		public static final int notification_bg_low_pressed = 0x7f0800d0;

		public static final int notification_bg_normal_pressed = 0x7f0800d2;

		private drawable() {}

		public static final int notification_tile_bg = 0x7f0800d6;
		public static final int notification_bg_low = 0x7f0800ce;
	}
}
