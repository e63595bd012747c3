package co.belsano.lighthouse.model;

public final class R {

    private R() {
    }

    public static final class string {

        public static int app_name = 2131886113;

        private string() {
        }
    }
}
