-- Word lists of WordSearch.sqlite: one table per theme key, one word column.
CREATE TABLE Sports (word TEXT NOT NULL);
INSERT INTO Sports (word) VALUES ('GOLF'), ('POLO'), ('JUDO'), ('RUGBY'), ('CHESS'), ('DARTS'), ('TENNIS'), ('SOCCER'), ('HOCKEY'), ('BOXING'), ('ROWING'), ('CRICKET'), ('CYCLING'), ('ARCHERY'), ('FENCING'), ('SKIING'), ('KARATE'), ('SURFING'), ('BASEBALL');
CREATE TABLE MusicInstruments (word TEXT NOT NULL);
INSERT INTO MusicInstruments (word) VALUES ('DRUM'), ('HARP'), ('LUTE'), ('OBOE'), ('TUBA'), ('FLUTE'), ('BANJO'), ('PIANO'), ('CELLO'), ('GUITAR'), ('VIOLIN'), ('ORGAN'), ('BUGLE'), ('TRUMPET'), ('BAGPIPE'), ('UKULELE'), ('CLARINET'), ('TROMBONE');
CREATE TABLE Scientists (word TEXT NOT NULL);
INSERT INTO Scientists (word) VALUES ('BOHR'), ('HOOKE'), ('CURIE'), ('DARWIN'), ('EULER'), ('GAUSS'), ('PASCAL'), ('NEWTON'), ('KEPLER'), ('FARADAY'), ('GALILEO'), ('TESLA'), ('EDISON'), ('PLANCK'), ('HUBBLE'), ('DALTON'), ('MENDEL'), ('EINSTEIN');
CREATE TABLE Animals (word TEXT NOT NULL);
INSERT INTO Animals (word) VALUES ('CAT'), ('DOG'), ('LION'), ('BEAR'), ('WOLF'), ('TIGER'), ('ZEBRA'), ('HORSE'), ('SHEEP'), ('MONKEY'), ('RABBIT'), ('DONKEY'), ('GIRAFFE'), ('LEOPARD'), ('BUFFALO'), ('PANTHER'), ('ELEPHANT'), ('KANGAROO');
CREATE TABLE FruitVegetable (word TEXT NOT NULL);
INSERT INTO FruitVegetable (word) VALUES ('FIG'), ('PEA'), ('KIWI'), ('PEAR'), ('LIME'), ('APPLE'), ('GRAPE'), ('MANGO'), ('LEMON'), ('ONION'), ('BANANA'), ('CARROT'), ('TOMATO'), ('POTATO'), ('CABBAGE'), ('SPINACH'), ('PINEAPPLE'), ('BROCCOLI');
CREATE TABLE Random (word TEXT NOT NULL);
INSERT INTO Random (word) VALUES ('SUN'), ('MOON'), ('STAR'), ('TREE'), ('BOOK'), ('CLOCK'), ('HOUSE'), ('CHAIR'), ('TRAIN'), ('CASTLE'), ('PENCIL'), ('GARDEN'), ('WINDOW'), ('PLANET'), ('RAINBOW'), ('BLANKET'), ('UMBRELLA'), ('DOODLE');
