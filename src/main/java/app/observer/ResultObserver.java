package app.observer;

import app.observer.a_2;

public interface ResultObserver<R> extends a_2<R>, bd.a_2<R> {

}
