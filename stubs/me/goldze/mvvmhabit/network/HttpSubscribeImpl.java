// Stand-in for the MVVM framework fork me.goldze.mvvmhabit (served by no registry), written from its callers.
package me.goldze.mvvmhabit.network;

import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import me.goldze.mvvmhabit.base.BaseViewModel;
import me.goldze.mvvmhabit.http.BaseResponse;
import me.goldze.mvvmhabit.http.ResponseThrowable;
import me.goldze.mvvmhabit.utils.KLog;
import me.goldze.mvvmhabit.utils.ToastUtils;
import retrofit2.Response;

/**
 * Observer of a theater request. A body whose envelope is ok goes to onBusinessSuccess, any other
 * body to onBusinessFail (which toasts its message); an error, or an HTTP status without a body,
 * goes to onFailed. With a view model, the request shows its loading dialog until it ends, and
 * sets its view status after onBusinessSuccess (isEmpty sees the rows it took in): no data when
 * isEmpty says so, content otherwise, no network on failure.
 * It takes any Response, as callers subscribe it with a looser body type than the request's
 * (BaseResponse<*>, or a nullable result type).
 */
public abstract class HttpSubscribeImpl<T extends BaseResponse<?>> implements Observer<Response<?>> {
    protected BaseViewModel viewModel;

    public HttpSubscribeImpl(BaseViewModel viewModel) {
        this.viewModel = viewModel;
    }

    public abstract void onBusinessSuccess(T body);

    public void onBusinessFail(T body) {
        ToastUtils.showShort(body.getMessage());
    }

    public void onFailed(ResponseThrowable throwable) {
        KLog.e("HttpSubscribeImpl", String.valueOf(throwable));
    }

    /** Whether a successful body counts as no data. */
    public boolean isEmpty(T body) {
        return false;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (viewModel != null) {
            viewModel.showDialog();
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onNext(Response<?> response) {
        T body = (T) response.body();
        if (body == null) {
            onFailed(new ResponseThrowable(response.message(), response.code()));
        } else if (body.isOk()) {
            onBusinessSuccess(body);
            if (viewModel != null) {
                viewModel.getUC().getViewStatusEvent().setValue(
                        isEmpty(body) ? BaseViewModel.VIEW_STATUS_NO_DATA : BaseViewModel.VIEW_STATUS_CONTENT);
            }
        } else {
            onBusinessFail(body);
        }
    }

    @Override
    public void onError(Throwable e) {
        if (viewModel != null) {
            viewModel.dismissDialog();
            viewModel.getUC().getViewStatusEvent().setValue(BaseViewModel.VIEW_STATUS_NO_NETWORK);
        }
        onFailed(e instanceof ResponseThrowable ? (ResponseThrowable) e : new ResponseThrowable(e, 0));
    }

    @Override
    public void onComplete() {
        if (viewModel != null) {
            viewModel.dismissDialog();
        }
    }
}
