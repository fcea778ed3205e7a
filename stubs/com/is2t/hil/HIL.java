/* Stand-in for the MicroEJ simulator's HIL engine: the mock's caller runs in this JVM and hands it its own arrays, so nothing is copied. */
package com.is2t.hil;

public class HIL {

    private static final HIL INSTANCE = new HIL();

    public static HIL getInstance() {
        return INSTANCE;
    }

    public void refreshContent(byte[] array, int offset, int length) {
    }

    public void flushContent(byte[] array) {
    }
}
