/*
 * Holds a points-task list response: today's check-in status and points, the consecutive check-in
 * streak, and tasks arranged in groups, each group nesting its own list of Task entries.
 */
package com.garrivik.lib_service.http.resp

data class ScoreTaskListRsp(
    val consecutive_checkin_days: Int,
    val groups: List<Group>,
    val today_checked_in: Boolean,
    val today_points: Int
) {
    data class Group(
        val group_desc: String,
        val group_name: String,
        val group_type: String,
        val tasks: List<Task>
    ) {
        /**
         * Every Task field is non-null with no default, so each one must be supplied when a Task
         * is built.
         */
        data class Task(
            val action_text: String,
            val available: Boolean,
            val completed: Boolean,
            val description: String,
            val icon_url: String,
            val progress_text: String,
            val reward_points: Int,
            val rule_code: String,
            val rule_id: Int,
            val rule_name: String,
            val task_type: String,
            val jump_url: String
        )
    }
}
