#include "native-lib.h"

URL_METHOD(screens_AddUser, addUser, "/api/users/add")
URL_METHOD(screens_MyUser, users, "/api/users")
URL_METHOD(screens_Profile, profile, "/api/profile")
URL_METHOD(screens_Profile, updateProfile, "/api/profile/update")
URL_METHOD(screens_CompanyActivity, documents, "/api/documents")
