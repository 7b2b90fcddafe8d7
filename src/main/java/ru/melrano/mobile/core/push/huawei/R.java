package ru.melrano.mobile.core.push.huawei;

public final class R {

    private R() {

    }
}
