/*
 * Subclasses supply a layout id and an init step. Their bound view fields can be used from
 * initDataAndListener onward, until onDestroy releases them.
 */
package cn.elvefen.customer.kb.common;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import java.util.List;

/**
 * BaseActivity
 * 设置布局并绑定视图，然后执行{@link #initDataAndListener()}
 */
public abstract class BaseActivity extends RootPermissionActivity {
    private Unbinder unbinder;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // Binding must follow setContentView, since ButterKnife looks the views up in the inflated
        // layout. In the other order, no views would be found.
        unbinder = ButterKnife.bind(this);
        initDataAndListener();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After unbinding, the bound view fields may no longer be used.
        unbinder.unbind();
    }

    /**
     * @return 子类的布局
     */
    protected abstract int getLayoutId();

    /**
     * 初始化数据和监听
     */
    protected abstract void initDataAndListener();

    @Override
    public List<String> needPermissions() {
        return null;
    }
}
