package co.belsano.lighthouse.shared;

public final class R {

    private R() {
    }

    public static final class drawable {

        public static int default_wallpaper_landscape = 2131230886;
        public static int default_wallpaper_portrait = 2131230887;

        private drawable() {
        }
    }

    public static final class string {

        public static int app_name = 2131886113;

        private string() {
        }
    }

    public static final class xml {

        public static int remote_config_defaults = 2132082691;

        private xml() {
        }
    }
}
