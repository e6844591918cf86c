/* Stand-in for the app's native bridge libmodel_assimp_bridge.so (not in the first commit): the JNI
 * functions com.garrivik.model_assimp.AssimpNative declares, handing the work on to Debian's
 * libassimp (import, STL/GLB export) and libmeshoptimizer (simplification). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <assimp/cimport.h>
#include <assimp/cexport.h>
#include <assimp/scene.h>
#include <assimp/material.h>
#include <assimp/postprocess.h>
#include <assimp/version.h>
#include <meshoptimizer.h>

#define JNI_FN(name) Java_com_garrivik_model_1assimp_AssimpNative_##name

static _Thread_local char import_error[1024];
static _Thread_local char export_error[1024];

static const unsigned int IMPORT_FLAGS =
    aiProcess_Triangulate | aiProcess_JoinIdenticalVertices | aiProcess_SortByPType;

static const struct aiScene *import_scene(JNIEnv *env, jstring jpath) {
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    const struct aiScene *scene = aiImportFile(path, IMPORT_FLAGS);
    if (scene == NULL) snprintf(import_error, sizeof import_error, "%s", aiGetErrorString());
    else import_error[0] = 0;
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    return scene;
}

JNIEXPORT jstring JNICALL JNI_FN(nativeVersion)(JNIEnv *env, jclass cls) {
    char buf[96];
    snprintf(buf, sizeof buf, "assimp %u.%u.%u, meshoptimizer %d.%d", aiGetVersionMajor(), aiGetVersionMinor(),
             aiGetVersionPatch(), MESHOPTIMIZER_VERSION / 1000, MESHOPTIMIZER_VERSION % 1000 / 10);
    return (*env)->NewStringUTF(env, buf);
}

JNIEXPORT jint JNICALL JNI_FN(nativeMeshCount)(JNIEnv *env, jclass cls, jstring jpath) {
    const struct aiScene *scene = import_scene(env, jpath);
    if (scene == NULL) return -1;
    jint n = (jint) scene->mNumMeshes;
    aiReleaseImport(scene);
    return n;
}

JNIEXPORT jstring JNICALL JNI_FN(nativeLastImportError)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, import_error);
}

JNIEXPORT jstring JNICALL JNI_FN(nativeLastExportError)(JNIEnv *env, jclass cls) {
    return (*env)->NewStringUTF(env, export_error);
}

static jfloatArray float_array(JNIEnv *env, const float *data, jsize n) {
    jfloatArray a = (*env)->NewFloatArray(env, n);
    if (a != NULL) (*env)->SetFloatArrayRegion(env, a, 0, n, data);
    return a;
}

static jintArray int_array(JNIEnv *env, const unsigned int *data, jsize n) {
    jintArray a = (*env)->NewIntArray(env, n);
    if (a != NULL) (*env)->SetIntArrayRegion(env, a, 0, n, (const jint *) data);
    return a;
}

/* One AssimpMeshBuffers per (node, mesh) reference; the model matrix is the node's world transform,
 * column-major as android.opengl.Matrix keeps it. */
struct import_ctx {
    JNIEnv *env;
    const struct aiScene *scene;
    jclass cls;
    jmethodID ctor;
    jfieldID fIndex, fName, fMatrix, fPositions, fIndices, fColors, fR, fG, fB;
    jobject list[4096];
    int count;
};

static void set_field(JNIEnv *env, jobject o, jfieldID f, jobject value) {
    (*env)->SetObjectField(env, o, f, value);
    (*env)->DeleteLocalRef(env, value);
}

static jobject mesh_buffers(struct import_ctx *c, unsigned int meshIndex, const struct aiMatrix4x4 *world) {
    JNIEnv *env = c->env;
    const struct aiMesh *mesh = c->scene->mMeshes[meshIndex];
    if (!(mesh->mPrimitiveTypes & aiPrimitiveType_TRIANGLE) || mesh->mNumVertices == 0) return NULL;
    jobject o = (*env)->NewObject(env, c->cls, c->ctor);
    (*env)->SetIntField(env, o, c->fIndex, (jint) meshIndex);
    set_field(env, o, c->fName, (*env)->NewStringUTF(env, mesh->mName.data));

    const float *m = &world->a1;
    float col[16];
    for (int r = 0; r < 4; r++)
        for (int k = 0; k < 4; k++) col[k * 4 + r] = m[r * 4 + k];
    set_field(env, o, c->fMatrix, float_array(env, col, 16));
    set_field(env, o, c->fPositions, float_array(env, &mesh->mVertices[0].x, (jsize) mesh->mNumVertices * 3));

    unsigned int *idx = malloc(sizeof(unsigned int) * 3 * (size_t) mesh->mNumFaces);
    jsize n = 0;
    for (unsigned int f = 0; f < mesh->mNumFaces; f++) {
        if (mesh->mFaces[f].mNumIndices != 3) continue;
        memcpy(idx + n, mesh->mFaces[f].mIndices, 3 * sizeof(unsigned int));
        n += 3;
    }
    set_field(env, o, c->fIndices, int_array(env, idx, n));
    free(idx);

    if (mesh->mColors[0] != NULL) {
        float *rgb = malloc(sizeof(float) * 3 * (size_t) mesh->mNumVertices);
        for (unsigned int v = 0; v < mesh->mNumVertices; v++) {
            rgb[v * 3] = mesh->mColors[0][v].r;
            rgb[v * 3 + 1] = mesh->mColors[0][v].g;
            rgb[v * 3 + 2] = mesh->mColors[0][v].b;
        }
        set_field(env, o, c->fColors, float_array(env, rgb, (jsize) mesh->mNumVertices * 3));
        free(rgb);
    }
    struct aiColor4D color;
    const struct aiMaterial *mat = c->scene->mMaterials ? c->scene->mMaterials[mesh->mMaterialIndex] : NULL;
    if (mat != NULL && (aiGetMaterialColor(mat, AI_MATKEY_BASE_COLOR, &color) == aiReturn_SUCCESS ||
                        aiGetMaterialColor(mat, AI_MATKEY_COLOR_DIFFUSE, &color) == aiReturn_SUCCESS)) {
        (*env)->SetFloatField(env, o, c->fR, color.r);
        (*env)->SetFloatField(env, o, c->fG, color.g);
        (*env)->SetFloatField(env, o, c->fB, color.b);
    }
    return o;
}

static void walk(struct import_ctx *c, const struct aiNode *node, const struct aiMatrix4x4 *parent) {
    struct aiMatrix4x4 world = *parent;
    aiMultiplyMatrix4(&world, &node->mTransformation);
    for (unsigned int i = 0; i < node->mNumMeshes && c->count < 4096; i++) {
        jobject o = mesh_buffers(c, node->mMeshes[i], &world);
        if (o != NULL) c->list[c->count++] = o;
    }
    for (unsigned int i = 0; i < node->mNumChildren; i++) walk(c, node->mChildren[i], &world);
}

JNIEXPORT jobjectArray JNICALL JNI_FN(nativeImportSceneMeshes)(JNIEnv *env, jclass cls, jstring jpath) {
    const struct aiScene *scene = import_scene(env, jpath);
    if (scene == NULL) return NULL;
    struct import_ctx *c = calloc(1, sizeof *c);
    c->env = env;
    c->scene = scene;
    c->cls = (*env)->FindClass(env, "com/garrivik/model_assimp/AssimpMeshBuffers");
    c->ctor = (*env)->GetMethodID(env, c->cls, "<init>", "()V");
    c->fIndex = (*env)->GetFieldID(env, c->cls, "aiMeshIndex", "I");
    c->fName = (*env)->GetFieldID(env, c->cls, "meshName", "Ljava/lang/String;");
    c->fMatrix = (*env)->GetFieldID(env, c->cls, "modelMatrix", "[F");
    c->fPositions = (*env)->GetFieldID(env, c->cls, "positions", "[F");
    c->fIndices = (*env)->GetFieldID(env, c->cls, "indices", "[I");
    c->fColors = (*env)->GetFieldID(env, c->cls, "vertexColors", "[F");
    c->fR = (*env)->GetFieldID(env, c->cls, "baseColorR", "F");
    c->fG = (*env)->GetFieldID(env, c->cls, "baseColorG", "F");
    c->fB = (*env)->GetFieldID(env, c->cls, "baseColorB", "F");
    (*env)->EnsureLocalCapacity(env, 4096 + 16);
    struct aiMatrix4x4 identity;
    aiIdentityMatrix4(&identity);
    if (scene->mRootNode != NULL) walk(c, scene->mRootNode, &identity);
    if (c->count == 0) snprintf(import_error, sizeof import_error, "no triangle meshes in the scene");
    jobjectArray out = (*env)->NewObjectArray(env, c->count, c->cls, NULL);
    for (int i = 0; i < c->count; i++) (*env)->SetObjectArrayElement(env, out, i, c->list[i]);
    free(c);
    aiReleaseImport(scene);
    return out;
}

/* Welds identical vertices, simplifies with meshopt_simplify and drops the vertices no longer used.
 * Returns the new index count (indices rewritten in place); *vertexCount and positions are updated. */
static size_t simplify(float *positions, size_t *vertexCount, unsigned int *indices, size_t indexCount,
                       float retainRatio, float targetError) {
    size_t vc = *vertexCount;
    unsigned int *remap = malloc(sizeof(unsigned int) * (vc ? vc : 1));
    vc = meshopt_generateVertexRemap(remap, indices, indexCount, positions, vc, sizeof(float) * 3);
    meshopt_remapIndexBuffer(indices, indices, indexCount, remap);
    meshopt_remapVertexBuffer(positions, positions, *vertexCount, sizeof(float) * 3, remap);
    free(remap);

    size_t target = (size_t) ((double) indexCount * retainRatio) / 3 * 3;
    unsigned int *dst = malloc(sizeof(unsigned int) * (indexCount ? indexCount : 1));
    size_t n = meshopt_simplify(dst, indices, indexCount, positions, vc, sizeof(float) * 3, target, targetError, 0, NULL);
    memcpy(indices, dst, sizeof(unsigned int) * n);
    free(dst);

    float *compact = malloc(sizeof(float) * 3 * (vc ? vc : 1));
    vc = meshopt_optimizeVertexFetch(compact, indices, n, positions, vc, sizeof(float) * 3);
    memcpy(positions, compact, sizeof(float) * 3 * vc);
    free(compact);
    *vertexCount = vc;
    return n;
}

static int valid_mesh(const jint *idx, jsize indexCount, jsize vertexCount) {
    if (indexCount % 3 != 0) return 0;
    for (jsize i = 0; i < indexCount; i++)
        if (idx[i] < 0 || idx[i] >= vertexCount) return 0;
    return 1;
}

JNIEXPORT jobject JNICALL JNI_FN(nativeSimplifyIndexedMesh)(JNIEnv *env, jclass cls, jfloatArray jpos,
                                                            jintArray jidx, jfloat retainRatio, jfloat targetError) {
    if (jpos == NULL || jidx == NULL) return NULL;
    jsize posLen = (*env)->GetArrayLength(env, jpos), idxLen = (*env)->GetArrayLength(env, jidx);
    if (posLen % 3 != 0 || idxLen == 0) return NULL;
    float *pos = malloc(sizeof(float) * (posLen ? posLen : 1));
    unsigned int *idx = malloc(sizeof(unsigned int) * idxLen);
    (*env)->GetFloatArrayRegion(env, jpos, 0, posLen, pos);
    (*env)->GetIntArrayRegion(env, jidx, 0, idxLen, (jint *) idx);
    jobject result = NULL;
    if (valid_mesh((const jint *) idx, idxLen, posLen / 3)) {
        size_t vc = (size_t) posLen / 3;
        size_t n = simplify(pos, &vc, idx, (size_t) idxLen, retainRatio, targetError);
        jclass rc = (*env)->FindClass(env, "com/garrivik/model_assimp/AssimpSimplifyResult");
        result = (*env)->NewObject(env, rc, (*env)->GetMethodID(env, rc, "<init>", "()V"));
        (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, rc, "positions", "[F"),
                               float_array(env, pos, (jsize) vc * 3));
        (*env)->SetObjectField(env, result, (*env)->GetFieldID(env, rc, "indices", "[I"), int_array(env, idx, (jsize) n));
        (*env)->SetIntField(env, result, (*env)->GetFieldID(env, rc, "triangleCountBefore", "I"), idxLen / 3);
        (*env)->SetIntField(env, result, (*env)->GetFieldID(env, rc, "triangleCountAfter", "I"), (jint) (n / 3));
    }
    free(pos);
    free(idx);
    return result;
}

/* Imports the STL with assimp, simplifies each mesh in its own buffers (the result never grows) and
 * writes the scene back over the same path as binary STL ("stlb"). */
JNIEXPORT jboolean JNICALL JNI_FN(nativeSimplifyBinaryStlFile)(JNIEnv *env, jclass cls, jstring jpath,
                                                              jfloat retainRatio, jfloat targetError) {
    const struct aiScene *scene = import_scene(env, jpath);
    if (scene == NULL) return JNI_FALSE;
    for (unsigned int m = 0; m < scene->mNumMeshes; m++) {
        struct aiMesh *mesh = scene->mMeshes[m];
        if (mesh->mPrimitiveTypes != aiPrimitiveType_TRIANGLE || mesh->mNumFaces == 0) continue;
        size_t indexCount = (size_t) mesh->mNumFaces * 3, vc = mesh->mNumVertices;
        unsigned int *idx = malloc(sizeof(unsigned int) * indexCount);
        for (unsigned int f = 0; f < mesh->mNumFaces; f++) memcpy(idx + f * 3, mesh->mFaces[f].mIndices, 3 * sizeof(unsigned int));
        size_t n = simplify(&mesh->mVertices[0].x, &vc, idx, indexCount, retainRatio, targetError);
        for (size_t f = 0; f < n / 3; f++) memcpy(mesh->mFaces[f].mIndices, idx + f * 3, 3 * sizeof(unsigned int));
        mesh->mNumFaces = (unsigned int) (n / 3);
        mesh->mNumVertices = (unsigned int) vc;
        free(idx);
    }
    const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
    enum aiReturn rc = aiExportScene(scene, "stlb", path, 0);
    if (rc != aiReturn_SUCCESS) snprintf(import_error, sizeof import_error, "binary STL export to %s failed", path);
    (*env)->ReleaseStringUTFChars(env, jpath, path);
    aiReleaseImport(scene);
    return rc == aiReturn_SUCCESS ? JNI_TRUE : JNI_FALSE;
}

static struct aiMaterialProperty *color_property(const char *key, float r, float g, float b) {
    struct aiMaterialProperty *p = calloc(1, sizeof *p);
    p->mKey.length = (ai_uint32) strlen(key);
    memcpy(p->mKey.data, key, p->mKey.length + 1);
    p->mType = aiPTI_Float;
    p->mDataLength = sizeof(struct aiColor4D);
    struct aiColor4D *c = malloc(sizeof *c);
    c->r = r; c->g = g; c->b = b; c->a = 1.f;
    p->mData = (char *) c;
    return p;
}

static void set_name(struct aiString *s, const char *name) {
    size_t len = strlen(name);
    if (len >= MAXLEN) len = MAXLEN - 1;
    memcpy(s->data, name, len);
    s->data[len] = 0;
    s->length = (ai_uint32) len;
}

/* Builds a scene (one node, mesh and material per AssimpExportMesh) and lets assimp write it as GLB 2.0. */
JNIEXPORT jboolean JNICALL JNI_FN(nativeExportColoredMeshesToGlb)(JNIEnv *env, jclass cls, jobjectArray jmeshes,
                                                                  jstring jpath) {
    export_error[0] = 0;
    jsize count = jmeshes ? (*env)->GetArrayLength(env, jmeshes) : 0;
    if (count == 0) {
        snprintf(export_error, sizeof export_error, "no meshes to export");
        return JNI_FALSE;
    }
    jclass mc = (*env)->FindClass(env, "com/garrivik/model_assimp/AssimpExportMesh");
    jfieldID fPos = (*env)->GetFieldID(env, mc, "positions", "[F"), fIdx = (*env)->GetFieldID(env, mc, "indices", "[I");
    jfieldID fName = (*env)->GetFieldID(env, mc, "name", "Ljava/lang/String;");
    jfieldID fR = (*env)->GetFieldID(env, mc, "baseColorR", "F"), fG = (*env)->GetFieldID(env, mc, "baseColorG", "F"),
             fB = (*env)->GetFieldID(env, mc, "baseColorB", "F");

    struct aiScene scene;
    memset(&scene, 0, sizeof scene);
    scene.mFlags = AI_SCENE_FLAGS_NON_VERBOSE_FORMAT;
    scene.mMeshes = calloc((size_t) count, sizeof(struct aiMesh *));
    scene.mMaterials = calloc((size_t) count, sizeof(struct aiMaterial *));
    struct aiNode root;
    memset(&root, 0, sizeof root);
    set_name(&root.mName, "root");
    aiIdentityMatrix4(&root.mTransformation);
    root.mChildren = calloc((size_t) count, sizeof(struct aiNode *));
    scene.mRootNode = &root;
    jint **indexStore = calloc((size_t) count, sizeof(jint *));

    jboolean ok = JNI_TRUE;
    for (jsize i = 0; i < count && ok; i++) {
        jobject jm = (*env)->GetObjectArrayElement(env, jmeshes, i);
        jfloatArray jpos = jm ? (*env)->GetObjectField(env, jm, fPos) : NULL;
        jintArray jidx = jm ? (*env)->GetObjectField(env, jm, fIdx) : NULL;
        jsize posLen = jpos ? (*env)->GetArrayLength(env, jpos) : 0, idxLen = jidx ? (*env)->GetArrayLength(env, jidx) : 0;
        struct aiMesh *mesh = calloc(1, sizeof *mesh);
        scene.mMeshes[scene.mNumMeshes++] = mesh;
        mesh->mPrimitiveTypes = aiPrimitiveType_TRIANGLE;
        mesh->mMaterialIndex = (unsigned int) i;
        mesh->mNumVertices = (unsigned int) (posLen / 3);
        mesh->mVertices = malloc(sizeof(struct aiVector3D) * (posLen / 3 + 1));
        if (posLen > 0) (*env)->GetFloatArrayRegion(env, jpos, 0, posLen / 3 * 3, &mesh->mVertices[0].x);
        jint *idx = malloc(sizeof(jint) * (idxLen + 1));
        if (idxLen > 0) (*env)->GetIntArrayRegion(env, jidx, 0, idxLen, idx);
        if (posLen < 9 || posLen % 3 != 0 || idxLen < 3 || !valid_mesh(idx, idxLen, posLen / 3)) {
            snprintf(export_error, sizeof export_error, "mesh %d: invalid positions or indices", (int) i);
            ok = JNI_FALSE;
        }
        mesh->mNumFaces = ok ? (unsigned int) (idxLen / 3) : 0;
        mesh->mFaces = calloc(mesh->mNumFaces + 1, sizeof(struct aiFace));
        for (unsigned int f = 0; f < mesh->mNumFaces; f++) {
            mesh->mFaces[f].mNumIndices = 3;
            mesh->mFaces[f].mIndices = (unsigned int *) idx + f * 3;
        }
        indexStore[i] = idx;

        jstring jname = jm ? (*env)->GetObjectField(env, jm, fName) : NULL;
        const char *name = jname ? (*env)->GetStringUTFChars(env, jname, NULL) : NULL;
        char fallback[32];
        snprintf(fallback, sizeof fallback, "mesh_%d", (int) i);
        set_name(&mesh->mName, name && *name ? name : fallback);
        struct aiNode *node = calloc(1, sizeof *node);
        set_name(&node->mName, mesh->mName.data);
        if (name) (*env)->ReleaseStringUTFChars(env, jname, name);
        aiIdentityMatrix4(&node->mTransformation);
        node->mParent = &root;
        node->mNumMeshes = 1;
        node->mMeshes = malloc(sizeof(unsigned int));
        node->mMeshes[0] = (unsigned int) i;
        root.mChildren[root.mNumChildren++] = node;

        struct aiMaterial *mat = calloc(1, sizeof *mat);
        float r = jm ? (*env)->GetFloatField(env, jm, fR) : 1.f, g = jm ? (*env)->GetFloatField(env, jm, fG) : 1.f,
              b = jm ? (*env)->GetFloatField(env, jm, fB) : 1.f;
        mat->mNumProperties = mat->mNumAllocated = 2;
        mat->mProperties = calloc(2, sizeof(struct aiMaterialProperty *));
        mat->mProperties[0] = color_property("$clr.base", r, g, b);
        mat->mProperties[1] = color_property("$clr.diffuse", r, g, b);
        scene.mMaterials[scene.mNumMaterials++] = mat;
        (*env)->DeleteLocalRef(env, jm);
        (*env)->DeleteLocalRef(env, jpos);
        (*env)->DeleteLocalRef(env, jidx);
        (*env)->DeleteLocalRef(env, jname);
    }

    if (ok) {
        const char *path = (*env)->GetStringUTFChars(env, jpath, NULL);
        if (aiExportScene(&scene, "glb2", path, 0) != aiReturn_SUCCESS) {
            snprintf(export_error, sizeof export_error, "GLB export to %s failed", path);
            ok = JNI_FALSE;
        }
        (*env)->ReleaseStringUTFChars(env, jpath, path);
    }

    for (unsigned int m = 0; m < scene.mNumMeshes; m++) {
        free(indexStore[m]);
        free(scene.mMeshes[m]->mFaces);
        free(scene.mMeshes[m]->mVertices);
        free(scene.mMeshes[m]);
        for (unsigned int p = 0; p < scene.mMaterials[m]->mNumProperties; p++) {
            free(scene.mMaterials[m]->mProperties[p]->mData);
            free(scene.mMaterials[m]->mProperties[p]);
        }
        free(scene.mMaterials[m]->mProperties);
        free(scene.mMaterials[m]);
        free(root.mChildren[m]->mMeshes);
        free(root.mChildren[m]);
    }
    free(root.mChildren);
    free(indexStore);
    free(scene.mMeshes);
    free(scene.mMaterials);
    return ok;
}
