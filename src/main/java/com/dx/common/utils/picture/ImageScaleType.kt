package com.dx.common.utils.picture

/**
 * CenterCrop is the default picked by ImageBuild; NONE applies no scale type.
 */
enum class ImageScaleType {
    FitCenter,//默认单位显示全部图片，一边填充全部,其它两边为空白
    FitXY,//拉伸图片,填满控件
    CenterCrop,//等比缩放，填满其中一边,超出部分不处理
    CenterInside,//长方形图片全部显示,保持长宽比缩放
    NONE//不设置缩放方式
}
