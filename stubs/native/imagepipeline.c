/* Stand-in for Fresco's native library (libimagepipeline.so, shipped inside Fresco's AAR only for Android's ABIs):
   the six native methods of com.facebook.imagepipeline.memory.NativeMemoryChunk, which keeps decoded image bytes
   in memory it allocates itself (malloc/free/memcpy). */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>
#include <string.h>

#define CHUNK(name) Java_com_facebook_imagepipeline_memory_NativeMemoryChunk_##name

JNIEXPORT jlong JNICALL CHUNK(nativeAllocate)(JNIEnv *env, jclass clazz, jint size) {
  return (jlong) (intptr_t) malloc(size);
}

JNIEXPORT void JNICALL CHUNK(nativeFree)(JNIEnv *env, jclass clazz, jlong address) {
  free((void *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyToByteArray)(JNIEnv *env, jclass clazz, jlong address, jbyteArray array,
                                                    jint offset, jint count) {
  (*env)->SetByteArrayRegion(env, array, offset, count, (const jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeCopyFromByteArray)(JNIEnv *env, jclass clazz, jlong address, jbyteArray array,
                                                      jint offset, jint count) {
  (*env)->GetByteArrayRegion(env, array, offset, count, (jbyte *) (intptr_t) address);
}

JNIEXPORT void JNICALL CHUNK(nativeMemcpy)(JNIEnv *env, jclass clazz, jlong dst, jlong src, jint count) {
  memcpy((void *) (intptr_t) dst, (const void *) (intptr_t) src, count);
}

JNIEXPORT jbyte JNICALL CHUNK(nativeReadByte)(JNIEnv *env, jclass clazz, jlong address) {
  return *(jbyte *) (intptr_t) address;
}
