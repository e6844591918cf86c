/*
 * Writes the colored mesh chunks of one instance to an OBJ file under the cache's print_export
 * folder, named from the activity's base name for that instance, and returns the exporter's
 * result, which may be null.
 */
package com.garrivik.business_home.activity

import com.garrivik.business_home.stl.GlbModelExporter
import com.garrivik.business_home.stl.MeshInstance
import com.garrivik.business_home.stl.ObjModelExporter
import java.io.File

internal fun exportMultiColorResult(
    activity: ModelFilePrintActivity,
    instance: MeshInstance,
    chunks: List<GlbModelExporter.ColoredExportChunk>,
): ObjModelExporter.ExportResult? {
    val outputDir = File(activity.cacheDir, "print_export").apply { mkdirs() }
    val baseName = activity.exportBaseNameForInstance(instance)
    val outFile = File(outputDir, "$baseName.obj")
    return ObjModelExporter.exportChunksToFile(chunks, outFile)
}
