/*
 * Abstract base that is at once an observable and an observer of T, and also a Result.
 */
package core.generic;

import app.rx.Observable2;
import app.rx.SafeObserver;

import core.result.Result;

public abstract class AbstractResultBase<T> extends Observable2<T> implements Result, SafeObserver<T> {
}
