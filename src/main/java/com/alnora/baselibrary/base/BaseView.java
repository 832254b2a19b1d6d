/*
 * MVP view contract whose only requirement is exposing a Context.
 */
package com.alnora.baselibrary.base;

import android.content.Context;

/**
 * MVP中View层的基础接口
 */
public interface BaseView {
    Context getContext();
}
