package ru.melrano.mobile.core.push;

public final class R {

    private R() {

    }
}
