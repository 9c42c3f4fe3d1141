/* Stand-in for the MSA OAID SDK's native library (libmsaoaidsec.so, shipped inside the SDK's AAR, which no registry
   serves): the app only loads it (OAIDProviderImpl.refreshOaid); the SDK stand-in in stubs/java answers without it. */
