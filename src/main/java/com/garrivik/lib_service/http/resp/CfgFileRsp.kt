package com.garrivik.lib_service.http.resp

/**
 * 打印配置，gcode文件
 */
data class CfgFileRsp(val sourceFileRsp: SourceFileRsp, val cfgRsp: PrintCfgRsp)
