[!AUTOSPACING "ON"!]
[!/* Example module plug-in (stands in for a real module plug-in): template of the generated C header.
     The context node is the module configuration; its parameters are read by their names. */!]
/* Example_Cfg.h - generated from the configuration [!"$config"!] of the module [!"$module"!]. Do not edit. */
#ifndef EXAMPLE_CFG_H
#define EXAMPLE_CFG_H

#define EXAMPLE_NAME          "[!"ExampleName"!]"
#define EXAMPLE_MAX_COUNT     [!"ExampleMaxCount"!]U
[!IF "ExampleEnabled = 'true'"!]
#define EXAMPLE_ENABLED       1U
[!ELSE!]
#define EXAMPLE_ENABLED       0U
[!ENDIF!]
#define EXAMPLE_NUM_CHANNELS  [!"count(ExampleChannels/*)"!]U

[!LOOP "ExampleChannels/*"!]
/* channel [!"name(.)"!] */
#define EXAMPLE_[!"name(.)"!]_ID      [!"ChannelId"!]U
[!IF "ChannelActive = 'true'"!]
#define EXAMPLE_[!"name(.)"!]_ACTIVE  1U
[!ELSE!]
#define EXAMPLE_[!"name(.)"!]_ACTIVE  0U
[!ENDIF!]
[!ENDLOOP!]
#endif /* EXAMPLE_CFG_H */
