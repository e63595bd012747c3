package androidx.recyclerview;

public final class R {
    private R() {}

    public static final class attr {
        public static int fastScrollEnabled = 2130969082;
        public static int fastScrollHorizontalThumbDrawable = 2130969083;
        public static int fastScrollHorizontalTrackDrawable = 2130969084;
        public static int fastScrollVerticalThumbDrawable = 2130969085;
        public static int fastScrollVerticalTrackDrawable = 2130969086;
        public static int layoutManager = 2130969250;
        public static int recyclerViewStyle = 2130969591;
        public static int reverseLayout = 2130969599;
        public static int spanCount = 2130969679;
        public static int stackFromEnd = 2130969695;

        private attr() {}
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131165377;
        public static int fastscroll_margin = 2131165378;
        public static int fastscroll_minimum_range = 2131165379;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131165398;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131165399;
        public static int item_touch_helper_swipe_escape_velocity = 2131165400;

        private dimen() {}
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131362173;

        private id() {}
    }

    public static final class styleable {
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = { 16842948, 16842987, 16842993, 2130969082, 2130969083, 2130969084, 2130969085, 2130969086, 2130969250, 2130969599, 2130969679, 2130969695 };

        private styleable() {}
    }
}
