package com.garrivik.lib_service.http.resp

// 响应数据类
data class AppealListResp(
    val auditCount: AuditCount,
    val items: List<AppealEntity>,
    val pageNumber: Int,
    val pageSize: Int,
    val total: Int
) {
    // 审核统计信息
    data class AuditCount(
        val all: Int,
        val audited: Int,
        val auditing: Int
    )

    // 申诉项实体
    data class AppealEntity(
        val auditStatus: Int,
        val auditResult: Int,
        val id: Int,
        val mainImage: MainImage,
        val modelId: Int,
        val modelName: String,
        val reportAt: Long,  // 时间戳
        val reportedNickname: String,
        val reportedUserId: String,
        val targetId: String,
        val targetName: String,
        val targetType: String
    ) {
        // 主图信息
        data class MainImage(
            val aspectRatio: Float,
            val format: String,
            val url: String
        )
    }
}
