/*
 * Converts in both directions between a column-major 4×4 model matrix and absolute Euler angles in
 * degrees. Extraction divides each upper-left 3×3 column by its length to remove scale, turns the
 * result into a unit quaternion and back into a proper rotation, and reads Z·Y·X angles from it.
 * It then wraps those angles to (-180, 180] and may swap a near-pure-Z result for the equivalent
 * (180, 180, z+180) form. Composition builds R = Rz·Ry·Rx, multiplies its columns by the source
 * column lengths and copies the source translation. The object holds no state, and callers supply
 * the output arrays.
 */
package com.garrivik.business_home.stl

import android.opengl.Matrix
import kotlin.math.PI
import kotlin.math.abs
import kotlin.math.asin
import kotlin.math.atan2
import kotlin.math.sqrt

/**
 * 模型 3×3 轴**按列归一化**后 → 四元数 → R → Z·Y·X Euler（角度制绝对角）。
 */
object OrcaRotation {

    /**
     * Margin below 1 for |r20|; past it, the Euler extraction treats ry as ±90° and pins rz to 0.
     */
    private const val GIMBAL_EPS = 1e-5
    /**
     * Angles with a magnitude under this many degrees are snapped to exactly 0.
     */
    private const val ORCA_ZERO_EPS = 0.001f // 1e-3 度
    /**
     * The display swap requires x and y under this many degrees and |z| above ORCA_GIMBAL_Z_MIN.
     */
    private const val ORCA_GIMBAL_AXIS_EPS = 1.0f
    private const val ORCA_GIMBAL_Z_MIN = 45.0f

    /**
     * 由 column-major 4×4 model 矩阵取左上 3×3，再取 **Euler(rx→ry→rz)=Z·Y·X** 的**角度制**绝对角。
     */
    fun extractAbsoluteRotationDegColumnMajor(mat: FloatArray): FloatArray {
        // In column-major order, indices 0-2, 4-6 and 8-10 are columns 0, 1 and 2, so m10 is row
        // 1, column 0.
        val m00 = mat[0].toDouble()
        val m10 = mat[1].toDouble()
        val m20 = mat[2].toDouble()
        val m01 = mat[4].toDouble()
        val m11 = mat[5].toDouble()
        val m21 = mat[6].toDouble()
        val m02 = mat[8].toDouble()
        val m12 = mat[9].toDouble()
        val m22 = mat[10].toDouble()

        // The floor prevents division by zero when a column has collapsed to zero length.
        val v0n = column3Norm(mat, 0).toDouble().coerceAtLeast(1e-12)
        val v1n = column3Norm(mat, 1).toDouble().coerceAtLeast(1e-12)
        val v2n = column3Norm(mat, 2).toDouble().coerceAtLeast(1e-12)
        val nm00 = m00 / v0n
        val nm10 = m10 / v0n
        val nm20 = m20 / v0n
        val nm01 = m01 / v1n
        val nm11 = m11 / v1n
        val nm21 = m21 / v1n
        val nm02 = m02 / v2n
        val nm12 = m12 / v2n
        val nm22 = m22 / v2n

        // The quaternion round trip turns the normalized columns into an exact rotation matrix,
        // even when the columns are not quite orthogonal.
        val (qx, qy, qz, qw) =
            rotationMatrixToQuaternion(nm00, nm10, nm20, nm01, nm11, nm21, nm02, nm12, nm22)
        // k is a column-major 3×3 matrix, the layout that eulerZyxFromRotationMatrixRad indexes.
        val k = quaternionToRotationMatrix(qx, qy, qz, qw)
        val (rdx, rdy, rdz) = eulerZyxFromRotationMatrixRad(k)

        val xa = normEulerDeg(Math.toDegrees(rdx).toFloat())
        val ya = normEulerDeg(Math.toDegrees(rdy).toFloat())
        val za = normEulerDeg(Math.toDegrees(rdz).toFloat())
        return preferOrcaAbsoluteDisplayEuler(xa, ya, za)
    }

    /**
     * 与 [extractAbsoluteRotationDegColumnMajor] 对称：由绝对欧拉角（角度制，**rx→ry→rz** 中间轴）重组
     * 变换矩阵 **R = Rz·Ry·Rx**（列向量约定，列主序），按原始 model 的**三列模长**写回 R（保留缩放）。
     *
     * 平移由 [src] 第 3 列写入，不做额外 z0/y0 位移。
     */
    fun composeModelMatrixFromAbsoluteRotationPreservingScaleTranslate(
        src: FloatArray,
        rxDeg: Float,
        ryDeg: Float,
        rzDeg: Float,
        out: FloatArray,
    ) {
        // Each column length is read before any write to out, so passing the same array as src and
        // out still keeps the original scales.
        val ls0 = column3Norm(src, 0)
        val ls1 = column3Norm(src, 1)
        val ls2 = column3Norm(src, 2)
        val r = FloatArray(16)
        rotationAbsoluteDegToMat4(rxDeg, ryDeg, rzDeg, r)
        // Example: if column 0 of src has length 2, column 0 of out is column 0 of R doubled.
        out[0] = r[0] * ls0
        out[1] = r[1] * ls0
        out[2] = r[2] * ls0
        // Indices 3, 7 and 11 form the bottom row of the linear part, so zeroing them and setting
        // 15 to 1 makes the matrix affine.
        out[3] = 0f
        out[4] = r[4] * ls1
        out[5] = r[5] * ls1
        out[6] = r[6] * ls1
        out[7] = 0f
        out[8] = r[8] * ls2
        out[9] = r[9] * ls2
        out[10] = r[10] * ls2
        out[11] = 0f
        out[12] = src[12]
        out[13] = src[13]
        out[14] = src[14]
        out[15] = 1f
    }

    /** 列主序 4×4，仅旋转（R = Rz·Ry·Rx，角为 Euler 绝对角，度） */
    fun rotationAbsoluteDegToMat4(
        rxDeg: Float,
        ryDeg: Float,
        rzDeg: Float,
        outR: FloatArray,
    ) {
        val tmp = FloatArray(16)
        val t2 = FloatArray(16)
        val t3 = FloatArray(16)
        Matrix.setIdentityM(tmp, 0)
        Matrix.rotateM(tmp, 0, rxDeg, 1f, 0f, 0f)
        Matrix.setIdentityM(t2, 0)
        Matrix.rotateM(t2, 0, ryDeg, 0f, 1f, 0f)
        // multiplyMM(result, lhs, rhs) computes lhs·rhs, so t3 = Ry·Rx; t2 is reused only after
        // this product is stored.
        Matrix.multiplyMM(t3, 0, t2, 0, tmp, 0)
        Matrix.setIdentityM(t2, 0)
        Matrix.rotateM(t2, 0, rzDeg, 0f, 0f, 1f)
        // outR = Rz·(Ry·Rx), so a vector is rotated about X first, then Y, then Z.
        Matrix.multiplyMM(outR, 0, t2, 0, t3, 0)
    }

    private fun column3Norm(mat: FloatArray, col: Int): Float {
        // Column col starts at col·4; the 1e-8 floor keeps later divisions finite.
        val b = col * 4
        val x = mat[b]
        val y = mat[b + 1]
        val z = mat[b + 2]
        return sqrt((x * x + y * y + z * z).toDouble()).toFloat().coerceAtLeast(1e-8f)
    }

    /**
     * `ZYX` 顺序，列向量约定；返回弧度 (rx, ry, rz)。
     */
    private fun eulerZyxFromRotationMatrixRad(
        rin: DoubleArray,
    ): Triple<Double, Double, Double> {
        // rin is column-major, so rin[3] is row 0, column 1.
        val r00 = rin[0]
        val r10 = rin[1]
        val r20 = rin[2]
        val r01 = rin[3]
        val r11 = rin[4]
        val r21 = rin[5]
        val r02 = rin[6]
        val r12 = rin[7]
        val r22 = rin[8]

        val rx: Double
        val ry: Double
        val rz: Double
        // Here r20 = -sin(ry); coerceIn absorbs rounding just outside [-1, 1]. Example: ry = 30°
        // gives r20 = -0.5 and asin(0.5) = 30°.
        if (abs(r20) < 1.0 - GIMBAL_EPS) {
            ry = asin(-(r20.coerceIn(-1.0, 1.0)))
            rz = atan2(r10, r00)
            rx = atan2(r21, r22)
        } else {
            rz = 0.0
            ry = (if (r20 > 0) -1.0 else 1.0) * (PI / 2.0)
            rx = atan2(-r12, r11)
        }
        return Triple(rx, ry, rz)
    }

    /** x、y 近零且 |z| 较大时，改用等价的 (180, 180, z+180) 表示 */
    private fun preferOrcaAbsoluteDisplayEuler(
        xDeg: Float,
        yDeg: Float,
        zDeg: Float,
    ): FloatArray {
        var x = snapNearZeroDeg(xDeg)
        var y = snapNearZeroDeg(yDeg)
        var z = snapNearZeroDeg(zDeg)
        // Example: (0, 0, 90) becomes z2 = normEulerDeg(270) = -90, giving (180, 180, -90),
        // because Ry(180)·Rx(180) = Rz(180).
        if (abs(x) < ORCA_GIMBAL_AXIS_EPS && abs(y) < ORCA_GIMBAL_AXIS_EPS && abs(z) > ORCA_GIMBAL_Z_MIN) {
            val z2 = normEulerDeg(z + 180f)
            x = snapNearZeroDeg(180f)
            y = snapNearZeroDeg(180f)
            z = snapNearZeroDeg(z2)
        }
        return floatArrayOf(x, y, z)
    }

    private fun snapNearZeroDeg(v: Float): Float =
        if (abs(v) < ORCA_ZERO_EPS) 0f else v

    /** 旋转矩阵转单位四元数 (x, y, z, w) */
    private fun rotationMatrixToQuaternion(
        m00: Double,
        m10: Double,
        m20: Double,
        m01: Double,
        m11: Double,
        m21: Double,
        m02: Double,
        m12: Double,
        m22: Double,
    ): Quadruple {
        // The branch follows the largest of the trace and the diagonal terms, which keeps s away
        // from zero. Example: for the identity, s = sqrt(4)·2 = 4, w = 1 and x = y = z = 0.
        val trace = m00 + m11 + m22
        val r: Quadruple = if (trace > 0) {
            val s = sqrt(trace + 1.0) * 2.0
            Quadruple(
                (m21 - m12) / s,
                (m02 - m20) / s,
                (m10 - m01) / s,
                0.25 * s,
            )
        } else if (m00 > m11 && m00 > m22) {
            val s = sqrt(1.0 + m00 - m11 - m22) * 2.0
            Quadruple(
                0.25 * s,
                (m01 + m10) / s,
                (m02 + m20) / s,
                (m21 - m12) / s,
            )
        } else if (m11 > m22) {
            val s = sqrt(1.0 + m11 - m00 - m22) * 2.0
            Quadruple(
                (m01 + m10) / s,
                0.25 * s,
                (m12 + m21) / s,
                (m02 - m20) / s,
            )
        } else {
            val s = sqrt(1.0 + m22 - m00 - m11) * 2.0
            Quadruple(
                (m02 + m20) / s,
                (m12 + m21) / s,
                0.25 * s,
                (m10 - m01) / s,
            )
        }
        // Renormalizing makes the quaternion unit length even for input that is not a pure
        // rotation; the floor guards against a zero length.
        val qn = sqrt(r.x * r.x + r.y * r.y + r.z * r.z + r.w * r.w)
            .coerceAtLeast(1e-12)
        return Quadruple(
            r.x / qn,
            r.y / qn,
            r.z / qn,
            r.w / qn,
        )
    }

    /**
     * Returns the rotation of a unit quaternion as a column-major 3×3 matrix.
     */
    private fun quaternionToRotationMatrix(
        qx: Double,
        qy: Double,
        qz: Double,
        qw: Double,
    ): DoubleArray {
        val xx = qx * qx
        val yy = qy * qy
        val zz = qz * qz
        val xy = qx * qy
        val xz = qx * qz
        val yz = qy * qz
        val wx = qw * qx
        val wy = qw * qy
        val wz = qw * qz
        return doubleArrayOf(
            1.0 - 2.0 * (yy + zz),
            2.0 * (xy + wz),
            2.0 * (xz - wy),
            2.0 * (xy - wz),
            1.0 - 2.0 * (xx + zz),
            2.0 * (yz + wx),
            2.0 * (xz + wy),
            2.0 * (yz - wx),
            1.0 - 2.0 * (xx + yy),
        )
    }

    /** 归一到 (-180, 180] 度 */
    fun normEulerDeg(a: Float): Float {
        // Kotlin % keeps the sign of the dividend, so f lies in (-360, 360). Examples: 270 → -90,
        // -190 → 170, -180 → 180.
        var f = a % 360f
        if (f > 180f) {
            f -= 360f
        }
        return if (f <= -180f) f + 360f else f
    }

    /**
     * As a data class it provides component1 to component4, which the destructuring at the
     * quaternion call uses.
     */
    private data class Quadruple(
        val x: Double,
        val y: Double,
        val z: Double,
        val w: Double,
    )
}
