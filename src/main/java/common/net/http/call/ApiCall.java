package common.net.http.call;

import java.lang.annotation.Annotation;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;

/**
 * The return type of every ApiService call: the Retrofit request as an RxJava Observable.
 */
public class ApiCall<T> extends Observable<T> {
    public final Observable<T> source;

    public ApiCall(Observable<T> source) {
        this.source = source;
    }

    @Override
    protected void subscribeActual(Observer<? super T> observer) {
        source.subscribe(observer);
    }

    /** Lets Retrofit return ApiCall by wrapping the Observable that RxJava3CallAdapterFactory makes. */
    public static class Factory extends CallAdapter.Factory {
        @Override
        public CallAdapter<?, ?> get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
            if (getRawType(returnType) != ApiCall.class) {
                return null;
            }
            Type observableType = new ParameterizedType() {
                @Override public Type[] getActualTypeArguments() {
                    return new Type[]{getParameterUpperBound(0, (ParameterizedType) returnType)};
                }
                @Override public Type getRawType() {
                    return Observable.class;
                }
                @Override public Type getOwnerType() {
                    return null;
                }
            };
            CallAdapter<Object, Object> delegate =
                    (CallAdapter<Object, Object>) retrofit.nextCallAdapter(this, observableType, annotations);
            return new CallAdapter<Object, Object>() {
                @Override public Type responseType() {
                    return delegate.responseType();
                }
                @Override public Object adapt(retrofit2.Call<Object> call) {
                    return new ApiCall<>((Observable<Object>) delegate.adapt(call));
                }
            };
        }
    }
}
