package nhp.otk.game.tennis;

public final class R {
    public static final class attr {
    }
    public static final class drawable {
        public static final int backhome=0x7f020000;
        public static final int ball=0x7f020001;
        public static final int bkgr=0x7f020002;
        public static final int dressup=0x7f020003;
        public static final int icon=0x7f020004;
        public static final int jumper=0x7f020005;
        public static final int startgame=0x7f020006;
        public static final int tank=0x7f020007;
        public static final int vespa=0x7f020008;
    }
    public static final class id {
        public static final int ScrollView01=0x7f070002;
        public static final int imgPlayNow=0x7f070005;
        public static final int menu_settings=0x7f070007;
        public static final int quangcao=0x7f070000;
        public static final int quangcaotop=0x7f070001;
        public static final int txtHowToPlay=0x7f070006;
        public static final int webHowToPlay=0x7f070003;
        public static final int widget32=0x7f070004;
    }
    public static final class layout {
        public static final int ads=0x7f030000;
        public static final int adstop=0x7f030001;
        public static final int howtoplay=0x7f030002;
        public static final int main_menu=0x7f030003;
    }
    public static final class menu {
        public static final int activity_game=0x7f060000;
    }
    public static final class string {
        public static final int app_name=0x7f040000;
        public static final int hello_world=0x7f040001;
        public static final int menu_settings=0x7f040002;
        public static final int title_activity_game=0x7f040003;
    }
    public static final class style {
        public static final int AppTheme=0x7f050000;
    }
}
