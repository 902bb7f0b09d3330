package com.GallaVik.BridalRush.resources;

public final class R {
    private R() {}

    public static final class xml {
        public static final int network_security_config = 0x7f120000;

        private xml() {}
    }
}
