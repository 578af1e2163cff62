package app.init;

import android.content.Context;

import java.util.List;

/**
 * 初始化器接口，定义应用启动时组件初始化的标准
 * @param <T> 初始化器返回的对象类型
 */
public interface Initializer<T> {
    /**
     * 创建并初始化实例
     * @param context 应用上下文Context
     * @return 创建的实例，类型为T
     */
    T create(Context context);

    /**
     * 获取当前Initializer所依赖的Initializer列表
     * @return 当前Initializer所依赖的Initializer类列表
     */
    List<Class<? extends Initializer<?>>> getDependencies();
}
