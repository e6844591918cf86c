/*
 * Declares the device module's operations as an ARouter IProvider, so other modules can get an
 * implementation through ARouter. Every method takes the calling activity. Results arrive through
 * callback lambdas, except getIsFromOneKeyPrint, which returns its value directly.
 */
package com.garrivik.router

import androidx.appcompat.app.AppCompatActivity

import com.alibaba.android.arouter.facade.template.IProvider
import com.garrivik.lib_service.http.resp.DeviceEntity
import com.garrivik.lib_service.http.resp.SZDeviceDetailModel
import com.garrivik.lib_service.http.resp.SZPositionModel

import java.io.File

/**
 * 设备模块ViewModel服务接口
 * 暴露给外部使用的设备相关方法
 */
interface DeviceVMService : IProvider {

    //region 设置/位置相关
    fun getAllPosition(activity: AppCompatActivity, callback: (Int) -> Unit, pCallback: (List<SZPositionModel>) -> Unit)
    //endregion

    //region 打印方式
    fun getIsFromOneKeyPrint(activity: AppCompatActivity): Boolean
    /**
     * Write side of getIsFromOneKeyPrint, taking the same activity argument.
     */
    fun fromOneKeyPrint(activity: AppCompatActivity, fromOneKeyPrint: Boolean)
    //endregion

    //region 设备列表/设备类型
    fun getDeviceType(activity: AppCompatActivity, callback: (List<String>) -> Unit)
    /**
     * Paged fetch: callback receives the devices for the given page, and hasNextCallback reports
     * whether another page follows.
     */
    fun getAllDevice(activity: AppCompatActivity, page: Int, callback: (List<DeviceEntity>) -> Unit, hasNextCallback: (Boolean) -> Unit)
    //endregion

    //region 消息
    fun getUnreadMessageCount(activity: AppCompatActivity, callback: (Int) -> Unit)
    /**
     * Unlike getUnreadMessageCount, it takes no callback, so the caller gets no result back.
     */
    fun getUnreadMessage(activity: AppCompatActivity)
    //endregion

    //region 设备状态更新
    fun updateDeviceStatus(activity: AppCompatActivity, model: SZDeviceDetailModel, callback: (DeviceEntity) -> Unit)
    //endregion

    /**
     * 恢复模型文件打印盘缩略图
     */
    fun restoreModelFilePlateThumb(activity: AppCompatActivity, taskId: String, thumb: File)
}
