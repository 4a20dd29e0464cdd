/* Stand-in for the FlexNet client's helper libraries (lmgract_libFNP, FnpCommsSoap): loaded by
 * name before liblmgract.so, they hold nothing that the stand-in client needs. */
int fnp_client_dep_loaded = 1;
