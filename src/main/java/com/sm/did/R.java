package com.sm.did;

public final class R {
    private R() {
    }
}
