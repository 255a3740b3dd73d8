package com.wt.calendar_card;

public final class R {

    public static final class color {
        public static final int azure = 2131230729;
        public static final int grid_bg = 2131230787;
        public static final int grid_border = 2131230788;
        public static final int textview_color = 2131230894;
    }

    public static final class dimen {
        public static final int activity_horizontal_margin = 2131296293;
        public static final int activity_vertical_margin = 2131296294;
    }

    public static final class drawable {
        public static final int card_grid_bg = 2130837601;
        public static final int card_item_bg = 2130837602;
        public static final int card_item_bgkk = 2130837603;
        public static final int ic_launcher = 2130837755;
    }

    public static final class id {
        public static final int cardDay1 = 2131362369;
        public static final int cardDay2 = 2131362370;
        public static final int cardDay3 = 2131362371;
        public static final int cardDay4 = 2131362372;
        public static final int cardDay5 = 2131362373;
        public static final int cardDay6 = 2131362374;
        public static final int cardDay7 = 2131362375;
        public static final int cardDays = 2131362368;
        public static final int cardGrid = 2131362376;
        public static final int cardTitle = 2131362367;
    }

    public static final class layout {
        public static final int card_cell = 2130968662;
        public static final int card_item_simple = 2130968663;
        public static final int card_row = 2130968664;
        public static final int card_view = 2130968665;
    }

    public static final class string {
        public static final int app_name = 2131492998;
    }

    public static final class style {
        public static final int AppBaseTheme = 2131558400;
        public static final int AppTheme = 2131558401;
        public static final int CalendarCard = 2131558499;
        public static final int CalendarCard_Cell = 2131558500;
        public static final int CalendarCard_Day = 2131558501;
        public static final int CalendarCard_Days = 2131558502;
        public static final int CalendarCard_Grid = 2131558503;
        public static final int CalendarCard_Root = 2131558504;
        public static final int CalendarCard_Title = 2131558505;
    }
}
